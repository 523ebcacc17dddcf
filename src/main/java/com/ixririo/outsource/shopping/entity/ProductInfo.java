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

    /** A product card, as the product lists read it. */
    public static class DataBean extends RecommendDetail.ShoppingLei {
    }
}
