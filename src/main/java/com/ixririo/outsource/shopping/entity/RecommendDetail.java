/*
 * A parsed goods list in which each entry carries a product id, a name, a main image URL and an
 * int display price. The cart's GoodsBean keeps prices as float, so values from the two shapes
 * differ in type.
 */
package com.ixririo.outsource.shopping.entity;

import java.util.List;

/**
 * 商品列表 (推荐, 分类 or 设计师)
 */
public class RecommendDetail {
    private List<ShoppingLei> data;

    public List<ShoppingLei> getData() {
        return data;
    }

    public static class ShoppingLei {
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
