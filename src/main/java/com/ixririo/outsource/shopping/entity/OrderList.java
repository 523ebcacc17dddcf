/*
 * Holds one page of orders. Each GoodsBean is an order with its id, status code and text, item
 * count, amount paid, remaining pay time, allowed pay types and goods. Each Goods is one product
 * line. Only tradeOrderId has a setter, so it is the one field the device can change after
 * parsing. Goods is shared with OrderDetail and Logistics, so a change to it reaches all three.
 */
package com.ixririo.outsource.shopping.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表
 */
public class OrderList implements Serializable {
    private List<GoodsBean> data;

    public List<GoodsBean> getData() {
        return data;
    }

    /**
     * 订单
     */
    public static class GoodsBean implements Serializable {
        private long tradeOrderId;
        private int status;
        private String statusDesc;
        private int orderCount;
        private int payAmount;
        /**
         * Digits only: read with Long.valueOf.
         */
        private String payLeftTime;
        /**
         * Each order carries its own payTypes list.
         */
        private List<Integer> payTypes;
        private List<Goods> productList;

        public long getTradeOrderId() {
            return tradeOrderId;
        }

        public void setTradeOrderId(long tradeOrderId) {
            this.tradeOrderId = tradeOrderId;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public int getPayAmount() {
            return payAmount;
        }

        public String getPayLeftTime() {
            return payLeftTime;
        }

        public List<Integer> getPayTypes() {
            return payTypes;
        }

        public List<Goods> getProductList() {
            return productList;
        }
    }

    /**
     * 订单中的商品
     */
    public static class Goods implements Serializable {
        private int spuId;
        private String spuName;
        private String skuText;
        private String imgUrl;
        private int goodsNum;
        /**
         * Digits only: read with Integer.valueOf and Double.valueOf.
         */
        private String unitPrice;

        public int getSpuId() {
            return spuId;
        }

        public String getSpuName() {
            return spuName;
        }

        public String getSkuText() {
            return skuText;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public String getUnitPrice() {
            return unitPrice;
        }
    }
}
