/*
 * One parcel of an order: a description, the courier name and tracking number, and its goods as
 * OrderList.Goods. It is Serializable, as are the OrderDetail types that hold it.
 */
package com.ixririo.outsource.shopping.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 一个包裹
 */
public class Logistics implements Serializable {
    private String desc;
    private String expressName;
    private String expressNumber;
    private List<OrderList.Goods> goodsItem;

    public String getDesc() {
        return desc;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public List<OrderList.Goods> getGoodsItem() {
        return goodsItem;
    }
}
