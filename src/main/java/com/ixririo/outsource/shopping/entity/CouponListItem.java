/*
 * Wraps a list of CouponItem records under data.
 */
package com.ixririo.outsource.shopping.entity;

import java.util.List;

/**
 * One page of coupons.
 */
public class CouponListItem {
    private List<CouponItem> data;

    public List<CouponItem> getData() {
        return data;
    }
}
