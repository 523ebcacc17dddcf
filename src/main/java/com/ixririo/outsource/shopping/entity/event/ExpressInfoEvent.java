/*
 * Pairs an ExpressInfo with an express number string in one object whose public fields the
 * constructor sets.
 */
package com.ixririo.outsource.shopping.entity.event;

import com.ixririo.outsource.shopping.entity.ExpressInfo;

public class ExpressInfoEvent {
    public ExpressInfo info;
    public String expressNo;

    public ExpressInfoEvent(ExpressInfo info, String expressNo) {
        this.info = info;
        this.expressNo = expressNo;

    }
}
