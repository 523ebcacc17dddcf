package com.ixririo.outsource.shopping.entity;

/**
 * Plain reply whose data is a single string.
 */
public class TiShiMessge {
    private String message;
    private String data;

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
