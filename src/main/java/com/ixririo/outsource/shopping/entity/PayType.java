/*
 * One payment option: its numeric type code and display name.
 */
package com.ixririo.outsource.shopping.entity;

/**
 * 支付方式
 */
public class PayType {
    /**
     * 1 支付宝, 2 微信, 3 钱包
     */
    private int type;
    private String payTypename;

    public int getType() {
        return type;
    }

    public String getPayTypename() {
        return payTypename;
    }
}
