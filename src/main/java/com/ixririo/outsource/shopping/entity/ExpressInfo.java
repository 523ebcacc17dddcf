/*
 * One courier company: a numeric id and its display name.
 */
package com.ixririo.outsource.shopping.entity;

/**
 * 物流公司
 */
public class ExpressInfo {
    private int id;
    private String expressname;

    public int getId() {
        return id;
    }

    public String getExpressname() {
        return expressname;
    }
}
