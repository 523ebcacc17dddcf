package com.ixririo.outsource.shopping.entity;

import java.util.List;

/**
 * 商品规格列表: the rows have the cart item's shape.
 */
public class ShoppingSkuin {
    private List<ShoppingCart.ShoppingBean.GoodsBean> data;

    public List<ShoppingCart.ShoppingBean.GoodsBean> getData() {
        return data;
    }
}
