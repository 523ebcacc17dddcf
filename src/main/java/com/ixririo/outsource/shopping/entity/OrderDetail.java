/*
 * Holds one order's detail reply. data carries the order id, status, time, consignee, amounts, the
 * chosen pay type and the allowed ones, the goods and the parcels. Goods reuse OrderList.Goods,
 * and parcels are Logistics records, each with its own goods list. Every nested type implements
 * Serializable, so a DataBean with its goods and parcels can be serialized as one object.
 */
package com.ixririo.outsource.shopping.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetail implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private long tradeOrderId;
        private int status;
        private String createTime;
        private String consignee;
        private String phoneNum;
        private String address;
        private int orderCount;
        /**
         * totalAmount and payAmount are ints, while OrderList.Goods.unitPrice is text, so any sum
         * across them needs a parse first.
         */
        private int totalAmount;
        private int payAmount;
        /**
         * payType is the one code used, and payTypes lists the codes offered, with values of the
         * kind PayType.type holds.
         */
        private int payType;
        private List<Integer> payTypes;
        private List<OrderList.Goods> productList;
        private List<Logistics> logisticsList;

        public long getTradeOrderId() {
            return tradeOrderId;
        }

        public int getStatus() {
            return status;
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

        public int getOrderCount() {
            return orderCount;
        }

        public int getTotalAmount() {
            return totalAmount;
        }

        public int getPayAmount() {
            return payAmount;
        }

        public int getPayType() {
            return payType;
        }

        public List<Integer> getPayTypes() {
            return payTypes;
        }

        public List<OrderList.Goods> getProductList() {
            return productList;
        }

        public List<Logistics> getLogisticsList() {
            return logisticsList;
        }
    }
}
