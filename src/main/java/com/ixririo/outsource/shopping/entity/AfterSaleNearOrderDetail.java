package com.ixririo.outsource.shopping.entity;

/**
 * 售后订单
 */

public class AfterSaleNearOrderDetail extends BaseJsonListModel<AfterSaleNearOrder> {
}
