package com.ixririo.outsource.shopping.entity;

/**
 * 售后详情-订单明细
 */

public class AfterSaleItemOrderDetail extends BaseJsonModel<AfterSaleItemOrder> {
}
