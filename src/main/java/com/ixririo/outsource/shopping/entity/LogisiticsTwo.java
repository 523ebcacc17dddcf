package com.ixririo.outsource.shopping.entity;

/**
 * 物流查询: data.data holds the trace JSON as text.
 */
public class LogisiticsTwo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String data;

        public String getData() {
            return data;
        }
    }
}
