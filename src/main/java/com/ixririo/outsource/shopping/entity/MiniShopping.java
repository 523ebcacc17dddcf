/*
 * Cart badge reply: code and message come from BaseJsonModel, and totalNum is the number of goods
 * in the cart.
 */
package com.ixririo.outsource.shopping.entity;

/**
 * 购物车商品数
 */
public class MiniShopping extends BaseJsonModel<MiniShopping.DataBean> {
    public static class DataBean {
        private int totalNum;

        public int getTotalNum() {
            return totalNum;
        }
    }
}
