/*
 * Holds the home carousel reply: a list of entries, each an image with a name and the linkType,
 * dimensionality and typeContent fields for its target. Unlike Advertisements, it has no text or
 * price.
 */
package com.ixririo.outsource.shopping.entity;

import java.util.List;

/**
 * 首页轮播图
 */
public class Bannder {
    private List<Bannderes> data;

    public List<Bannderes> getData() {
        return data;
    }

    public static class Bannderes {
        private String name;
        private String imgLink;
        private int linkType;
        private int dimensionality;
        private String typeContent;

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
    }
}
