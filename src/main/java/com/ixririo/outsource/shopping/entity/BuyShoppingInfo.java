/*
 * Holds a buy-now request from the product's web page: a quantity in size and the chosen item in
 * dic. The item has product and variant ids and names, an image, price, stock, a delete flag and
 * the allowed pay types.
 */
package com.ixririo.outsource.shopping.entity;

import java.util.List;

/**
 * 立即购买 from the web detail page.
 */
public class BuyShoppingInfo {
    private int size;
    private DicBean dic;

    public int getSize() {
        return size;
    }

    public DicBean getDic() {
        return dic;
    }

    public static class DicBean {
        /**
         * spuId names the product and skuId the chosen variant. Ids, price and stock all arrive as
         * text here, unlike the int spuId in OrderList.Goods.
         */
        private String spuId;
        private String spuName;
        private String skuId;
        private String skuName;
        private String skuImgUrl;
        private String skuPrice;
        private String stockNum;
        private int deleteFlag;
        /**
         * payTypes holds codes of the kind PayType.type carries.
         */
        private List<Integer> payTypes;

        public String getSpuId() {
            return spuId;
        }

        public String getSpuName() {
            return spuName;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getSkuImgUrl() {
            return skuImgUrl;
        }

        public String getSkuPrice() {
            return skuPrice;
        }

        public String getStockNum() {
            return stockNum;
        }

        public int getDeleteFlag() {
            return deleteFlag;
        }

        public List<Integer> getPayTypes() {
            return payTypes;
        }
    }
}
