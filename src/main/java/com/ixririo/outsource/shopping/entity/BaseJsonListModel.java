/*
 * Generic reply wrapper that puts a list of T under data, beside the status code and message.
 */
package com.ixririo.outsource.shopping.entity;

import java.util.List;

/**
 * Reply with a list under "data".
 */
public class BaseJsonListModel<T> {
    private int code;
    private String message;
    private List<T> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getData() {
        return data;
    }
}
