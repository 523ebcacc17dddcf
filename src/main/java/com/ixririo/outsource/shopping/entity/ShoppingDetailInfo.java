/*
 * Serializable bean of two int codes and two Strings with plain accessors and no checks. The ints
 * start at 0 and the Strings at null until set, and nothing here interprets their values.
 */
package com.ixririo.outsource.shopping.entity;

import java.io.Serializable;

public class ShoppingDetailInfo implements Serializable {
    private int linkType;

    private int dimensionality;
    private String name;
    private String typeContent;

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public int getDimensionality() {
        return dimensionality;
    }

    public void setDimensionality(int dimensionality) {
        this.dimensionality = dimensionality;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeContent() {
        return typeContent;
    }

    public void setTypeContent(String typeContent) {
        this.typeContent = typeContent;
    }
}
