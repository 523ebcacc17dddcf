package com.ixririo.outsource.shopping.utils;

/**
 * Payment app ids. Placeholders only: the real ids are not kept in the source.
 */
public class ApliyUtils {
    /**
     * Alipay app id, sent as app_id in the order params.
     */
    public static final String alipayAppid = "YOUR_ALIPAY_APPID";
    /**
     * WeChat app id, registered with WXAPIFactory.
     */
    public static final String WXPAYENTRYID = "YOUR_WX_APPID";
}
