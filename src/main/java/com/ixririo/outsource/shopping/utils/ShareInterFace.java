/*
 * Declares a single callback receiving a Share object and returning nothing.
 */
package com.ixririo.outsource.shopping.utils;

import com.ixririo.outsource.shopping.entity.Share;

public interface ShareInterFace {
    void shareContent(Share share);
}
