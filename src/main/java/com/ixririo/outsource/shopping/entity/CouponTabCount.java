/*
 * Holds three coupon counts, one per tab, in tab order from top1 to top3.
 */
package com.ixririo.outsource.shopping.entity;

/**
 * Coupon counts per tab.
 */
public class CouponTabCount {
    private int top1;
    private int top2;
    private int top3;

    public int getTop1() {
        return top1;
    }

    public int getTop2() {
        return top2;
    }

    public int getTop3() {
        return top3;
    }
}
