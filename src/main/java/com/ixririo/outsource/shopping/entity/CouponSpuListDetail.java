/*
 * Binds BaseJsonListModel to CouponItem, adding no fields or methods of its own.
 */
package com.ixririo.outsource.shopping.entity;

public class CouponSpuListDetail extends BaseJsonListModel<CouponItem> {
}
