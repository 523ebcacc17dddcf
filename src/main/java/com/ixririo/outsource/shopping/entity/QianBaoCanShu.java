package com.ixririo.outsource.shopping.entity;

/**
 * 钱宝支付参数: the form body for the wallet page.
 */
public class QianBaoCanShu {
    private String data;

    public String getData() {
        return data;
    }
}
