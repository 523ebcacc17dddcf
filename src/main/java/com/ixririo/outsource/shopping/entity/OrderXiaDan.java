/*
 * Holds the order badge counts under data: orders waiting for payment, orders waiting for receipt,
 * and finished orders, one int each.
 */
package com.ixririo.outsource.shopping.entity;

/**
 * 订单角标
 */
public class OrderXiaDan {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int waitPay;
        private int waitReceive;
        private int hadDone;

        public int getWaitPay() {
            return waitPay;
        }

        public int getWaitReceive() {
            return waitReceive;
        }

        public int getHadDone() {
            return hadDone;
        }
    }
}
