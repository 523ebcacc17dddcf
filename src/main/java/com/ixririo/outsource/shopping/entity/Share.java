/*
 * A link and a title, set once by the constructor and never changed.
 */
package com.ixririo.outsource.shopping.entity;

/**
 * 分享内容
 */
public class Share {
    private String url;
    private String title;

    public Share(String url, String title) {
        this.url = url;
        this.title = title;
    }
}
