package com.ixririo.outsource.shopping.entity;

/**
 * 售后详情-条目
 */

public class AfterSaleOrderItemDetail extends BaseJsonModel<AfterSaleOrderItem> {
}
