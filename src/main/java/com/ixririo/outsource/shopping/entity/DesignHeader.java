/*
 * Serializable holder of three header values with plain accessors. groupFirstIndex is a primitive
 * int, so an unset index reads as 0, the same as a group whose first item is at position 0.
 */
package com.ixririo.outsource.shopping.entity;

import java.io.Serializable;

public class DesignHeader implements Serializable {
    private int headId;
    private String headString;//这是Grop的名字
    private int groupFirstIndex;//这是表示改Group的第一项所在的所有数据的位置

    public int getHeadId() {
        return headId;
    }

    public void setHeadId(int headId) {
        this.headId = headId;
    }


    public String getHeadString() {
        return headString;
    }

    public void setHeadString(String headString) {
        this.headString = headString;
    }

    public int getGroupFirstIndex() {
        return groupFirstIndex;
    }

    public void setGroupFirstIndex(int groupFirstIndex) {
        this.groupFirstIndex = groupFirstIndex;
    }
}
