package com.ixririo.outsource.shopping.entity;

/**
 * 购物车商品数
 */
public class MiniShopping {
    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int totalNum;

        public int getTotalNum() {
            return totalNum;
        }
    }
}
