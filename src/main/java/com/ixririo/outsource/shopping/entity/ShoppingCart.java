/*
 * A parsed shopping-cart reply: a message, plus data that holds an emptiness flag, a header with
 * the total of the ticked goods, and the cart rows. Every nested class is also Serializable, so
 * the whole cart can go into a single Intent or Bundle as long as no non-Serializable field is
 * added. Only some GoodsBean fields have setters, so rows can be edited after parsing, but cartNo,
 * itemNo, tickStatus and expiryFlag keep the values they were parsed with.
 */
package com.ixririo.outsource.shopping.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车
 */
public class ShoppingCart implements Serializable {
    /**
     * Can hold the text that JSONUtils.networkError supplies, and when it does, data stays null,
     * so check data before use.
     */
    private String message;
    private ShoppingBean data;

    public String getMessage() {
        return message;
    }

    public ShoppingBean getData() {
        return data;
    }

    public static class ShoppingBean implements Serializable {
        private boolean cartIsEmpty;
        private HeadBean head;
        private List<GoodsBean> goods;

        public boolean isCartIsEmpty() {
            return cartIsEmpty;
        }

        public HeadBean getHead() {
            return head;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class HeadBean implements Serializable {
            /**
             * No code here recalculates this total when setQuantity changes a row or a row's tick
             * status differs, so it reflects only the values it was parsed with.
             */
            private float selectPrice;

            public float getSelectPrice() {
                return selectPrice;
            }
        }

        /**
         * One cart row: the spu and sku ids and names, an image, two prices, two counts, flags and
         * the accepted pay types.
         */
        public static class GoodsBean implements Serializable {
            private String cartNo;
            private String itemNo;
            private int spuId;
            private String spuName;
            private int skuId;
            private String skuName;
            private String skuImgUrl;
            /**
             * Prices are floats, so summing several rows can pick up rounding error, and they
             * should be formatted to two decimals before display.
             */
            private float skuPrice;
            private float listPrice;
            /**
             * Nothing here keeps quantity at or below stockNum, and setQuantity accepts any int,
             * including zero or a negative value.
             */
            private int quantity;
            private int stockNum;
            /**
             * 1 means ticked for checkout.
             */
            private int tickStatus;
            /**
             * 1 means the goods are no longer sold.
             */
            private int expiryFlag;
            private int deleteFlag;
            /**
             * Payment types the goods accept; 3 is the wallet.
             */
            private List<Integer> payTypes;

            public String getCartNo() {
                return cartNo;
            }

            public String getItemNo() {
                return itemNo;
            }

            public int getSpuId() {
                return spuId;
            }

            public void setSpuId(int spuId) {
                this.spuId = spuId;
            }

            public String getSpuName() {
                return spuName;
            }

            public void setSpuName(String spuName) {
                this.spuName = spuName;
            }

            public int getSkuId() {
                return skuId;
            }

            public void setSkuId(int skuId) {
                this.skuId = skuId;
            }

            public String getSkuName() {
                return skuName;
            }

            public void setSkuName(String skuName) {
                this.skuName = skuName;
            }

            public String getSkuImgUrl() {
                return skuImgUrl;
            }

            public void setSkuImgUrl(String skuImgUrl) {
                this.skuImgUrl = skuImgUrl;
            }

            public float getSkuPrice() {
                return skuPrice;
            }

            public void setSkuPrice(float skuPrice) {
                this.skuPrice = skuPrice;
            }

            public float getListPrice() {
                return listPrice;
            }

            public void setListPrice(float listPrice) {
                this.listPrice = listPrice;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public int getStockNum() {
                return stockNum;
            }

            public void setStockNum(int stockNum) {
                this.stockNum = stockNum;
            }

            public int getTickStatus() {
                return tickStatus;
            }

            public int getExpiryFlag() {
                return expiryFlag;
            }

            public void setDeleteFlag(int deleteFlag) {
                this.deleteFlag = deleteFlag;
            }

            /**
             * This is null when the reply leaves out the key, so check it before testing whether
             * it contains 3.
             */
            public List<Integer> getPayTypes() {
                return payTypes;
            }

            public void setPayTypes(List<Integer> payTypes) {
                this.payTypes = payTypes;
            }
        }
    }
}
