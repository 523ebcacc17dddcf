package com.ixririo.outsource.shopping.entity;

import java.util.List;

/**
 * One page of goods.
 */
public class ProductInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int spuId;
        private String spuName;
        private String mainImg;
        private int viewPrice;

        public int getSpuId() {
            return spuId;
        }

        public String getSpuName() {
            return spuName;
        }

        public String getMainImg() {
            return mainImg;
        }

        public int getViewPrice() {
            return viewPrice;
        }
    }
}
