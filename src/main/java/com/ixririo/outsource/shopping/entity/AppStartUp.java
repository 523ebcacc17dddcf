/*
 * Describes the splash-screen ad: the image, where a tap leads, the time window, and how long it
 * shows and whether it may be skipped. updateTime is kept as text but read with Integer.valueOf,
 * so a value with any non-digit, or one past the int range, throws NumberFormatException there.
 */
package com.ixririo.outsource.shopping.entity;

import java.io.Serializable;

/**
 * 启动页广告
 */
public class AppStartUp implements Serializable {
    private int id;
    private String name;
    private String imgLink;
    /**
     * 链接类型 1 网页，2推荐 3 商品
     */
    private int linkType;
    private int dimensionality;
    private String typeContent;
    /**
     * startTime and endTime stay as the text the reply sends; nothing here parses them.
     */
    private String startTime;
    private String endTime;
    /**
     * Digits only: callers read it with Integer.valueOf.
     */
    private String updateTime;
    /**
     * 广告显示秒数
     */
    private int againTime;
    /**
     * 0 lets the user skip the ad.
     */
    private int ifskip;
    /**
     * 1 marks the default ad.
     */
    private int ifdefault;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgLink() {
        return imgLink;
    }

    public int getLinkType() {
        return linkType;
    }

    public int getDimensionality() {
        return dimensionality;
    }

    public String getTypeContent() {
        return typeContent;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getAgainTime() {
        return againTime;
    }

    public int getIfskip() {
        return ifskip;
    }

    public int getIfdefault() {
        return ifdefault;
    }
}
