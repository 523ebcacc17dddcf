/*
 * Holds one order that may still get after-sale service: its id, creation time, consignee, phone
 * and address, with the ordered items as AfterSaleItemOrder records.
 */
package com.ixririo.outsource.shopping.entity;

import java.util.List;

/**
 * 可申请售后的订单
 */
public class AfterSaleOrderReturn {
    /**
     * tradeOrderId is a long, as in OrderDetail and OrderList.
     */
    private long tradeOrderId;
    private String createTime;
    private String consignee;
    private String phoneNum;
    private String address;
    private List<AfterSaleItemOrder> orderTradeItems;

    public long getTradeOrderId() {
        return tradeOrderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getAddress() {
        return address;
    }

    public List<AfterSaleItemOrder> getOrderTradeItems() {
        return orderTradeItems;
    }
}
