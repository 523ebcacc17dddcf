/*
 * Subclass of BaseJsonModel with AfterSaleReapplyItem as its type argument, declaring no members.
 */
package com.ixririo.outsource.shopping.entity;

public class AfterSaleReapplyItemDetail extends BaseJsonModel<AfterSaleReapplyItem> {
}
