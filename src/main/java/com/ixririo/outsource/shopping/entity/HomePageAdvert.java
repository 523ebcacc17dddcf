/*
 * Describes the pop-up ad on the home screen: its image, the target of a tap, its time window and
 * updateTime, plus two fields that decide whether it appears. displayTimes comes from the reply.
 * displayCount is the only field with a setter and is the device's own mark for whether the ad may
 * still pop up.
 */
package com.ixririo.outsource.shopping.entity;

/**
 * 首页弹窗广告
 */
public class HomePageAdvert {
    private int id;
    private String name;
    private String imgLink;
    private int linkType;
    private int dimensionality;
    private String typeContent;
    private String startTime;
    private String endTime;
    /**
     * When displayTimes is 0, updateTime is what separates one update of the ad from the next.
     */
    private String updateTime;
    /**
     * 0 shows the ad once per update, otherwise on every start.
     */
    private int displayTimes;
    /**
     * Set on the device only: 1 may still pop up, 0 not.
     */
    private int displayCount;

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

    public int getDisplayTimes() {
        return displayTimes;
    }

    public int getDisplayCount() {
        return displayCount;
    }

    public void setDisplayCount(int displayCount) {
        this.displayCount = displayCount;
    }
}
