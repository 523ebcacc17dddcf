/*
 * Specializes BaseJsonListModel with AfterSaleOrderReturn as its element type and adds nothing
 * else.
 */
package com.ixririo.outsource.shopping.entity;

public class AfterSaleOrderReturnDetail extends BaseJsonListModel<AfterSaleOrderReturn> {
}
