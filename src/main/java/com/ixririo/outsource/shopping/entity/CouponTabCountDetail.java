/*
 * Binds BaseJsonModel to CouponTabCount, adding no fields or methods of its own.
 */
package com.ixririo.outsource.shopping.entity;

public class CouponTabCountDetail extends BaseJsonModel<CouponTabCount> {
}
