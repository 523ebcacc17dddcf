/*
 * A reply whose data payload is a single string, typed through BaseJsonModel.
 */
package com.ixririo.outsource.shopping.entity;

public class VerifyCode extends BaseJsonModel<String> {
}
