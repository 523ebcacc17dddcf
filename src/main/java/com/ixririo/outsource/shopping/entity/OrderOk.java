/*
 * Holds the order confirmation reply: a cart number, the amount to pay, and the goods as the goods
 * type nested in ShoppingCart.
 */
package com.ixririo.outsource.shopping.entity;

import java.util.List;

/**
 * 确认订单
 */
public class OrderOk {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String cartNumber;
        private int payAmount;
        private List<ShoppingCart.ShoppingBean.GoodsBean> goodsList;

        public String getCartNumber() {
            return cartNumber;
        }

        public int getPayAmount() {
            return payAmount;
        }

        public List<ShoppingCart.ShoppingBean.GoodsBean> getGoodsList() {
            return goodsList;
        }
    }
}
