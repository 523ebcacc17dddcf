package com.ixririo.outsource.shopping.entity;

/**
 * Reply with a single object under "data".
 */
public class BaseJsonModel<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
