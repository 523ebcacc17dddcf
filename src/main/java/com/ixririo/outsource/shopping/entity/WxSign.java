/*
 * Parsed WeChat payment parameters: app id, partner id, prepay id, nonce, timestamp and signature.
 * Each field has a getter but no setter, so callers read them as they were parsed. timestamp is an
 * int, so any string-typed use has to convert it first.
 */
package com.ixririo.outsource.shopping.entity;

/**
 * 微信支付参数
 */
public class WxSign {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private int timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
