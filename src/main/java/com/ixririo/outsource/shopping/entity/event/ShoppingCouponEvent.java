/*
 * Wraps a CouponItem with an int position in public fields; the one-argument constructor leaves
 * position at Java's default of zero.
 */
package com.ixririo.outsource.shopping.entity.event;

import com.ixririo.outsource.shopping.entity.CouponItem;

public class ShoppingCouponEvent {
    public int position;
    public CouponItem item;

    public ShoppingCouponEvent(CouponItem item) {
        this.item = item;
    }

    public ShoppingCouponEvent(int position, CouponItem item) {
        this.position = position;
        this.item = item;
    }
}
