/*
 * Holds the home recommendation reply as a list of Advs entries, each with a name, details text,
 * an image link, a price, and fields that say where the entry leads.
 */
package com.ixririo.outsource.shopping.entity;

import java.util.List;

/**
 * 首页推荐列表
 */
public class Advertisements {
    private List<Advs> data;

    public List<Advs> getData() {
        return data;
    }

    public static class Advs {
        private String name;
        private String details;
        private String imgLink;
        /**
         * Price in cents as text; may be empty.
         */
        private String goodPrice;
        /**
         * linkType, dimensionality and typeContent are the same three fields that Bannder and
         * AppStartUp carry for a target.
         */
        private int linkType;
        private int dimensionality;
        private String typeContent;

        public String getName() {
            return name;
        }

        public String getDetails() {
            return details;
        }

        public String getImgLink() {
            return imgLink;
        }

        public String getGoodPrice() {
            return goodPrice;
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
