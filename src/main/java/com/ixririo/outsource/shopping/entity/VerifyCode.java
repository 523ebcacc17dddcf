package com.ixririo.outsource.shopping.entity;

public class VerifyCode {
    private String message;
    private String data;

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
