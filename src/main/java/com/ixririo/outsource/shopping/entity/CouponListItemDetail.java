/*
 * Subclass of BaseJsonModel fixing its type argument to CouponListItem; declares no members.
 */
package com.ixririo.outsource.shopping.entity;

public class CouponListItemDetail extends BaseJsonModel<CouponListItem> {
}
