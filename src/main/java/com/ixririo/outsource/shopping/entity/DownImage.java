package com.ixririo.outsource.shopping.entity;

/**
 * One start-up image to fetch: the file is named after fileId.
 */
public class DownImage {
    private int fileId;
    private String url;

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
