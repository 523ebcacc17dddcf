package com.ixririo.outsource.shopping.entity;

/**
 * 售后信息列表
 */

public class AfterSaleDetail extends BaseJsonListModel<AfterSaleInfo> {
}
