/*
 * Subclass of BaseJsonListModel with ExpressInfo as its type argument, adding nothing.
 */
package com.ixririo.outsource.shopping.entity;

public class ExpressListDetail extends BaseJsonListModel<ExpressInfo> {
}
