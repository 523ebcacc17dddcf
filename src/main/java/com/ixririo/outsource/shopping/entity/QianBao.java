/*
 * A parsed wallet-balance reply whose data object carries two balances as strings. Any arithmetic
 * on them needs the text parsed into numbers first.
 */
package com.ixririo.outsource.shopping.entity;

/**
 * 钱包余额
 */
public class QianBao {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String baoBiBlanace;
        private String baoQuanBlanace;

        public String getBaoBiBlanace() {
            return baoBiBlanace;
        }

        public String getBaoQuanBlanace() {
            return baoQuanBlanace;
        }
    }
}
