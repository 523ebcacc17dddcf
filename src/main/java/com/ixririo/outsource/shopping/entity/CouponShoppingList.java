package com.ixririo.outsource.shopping.entity;

/**
 * 购物券列表
 */
public class CouponShoppingList extends BaseJsonListModel<CouponItem> {}
