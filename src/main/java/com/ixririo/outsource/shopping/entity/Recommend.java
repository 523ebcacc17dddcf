/*
 * Parsed recommendation tags, arranged as a list of rows. Each row is itself a list of tags, and
 * each tag has an int label, a name and an image link.
 */
package com.ixririo.outsource.shopping.entity;

import java.util.List;

/**
 * 推荐标签, grouped in rows of one to three.
 */
public class Recommend {
    private List<List<RecommendData>> data;

    public List<List<RecommendData>> getData() {
        return data;
    }

    public static class RecommendData {
        private int label;
        private String name;
        private String imgLink;

        public int getLabel() {
            return label;
        }

        public String getName() {
            return name;
        }

        public String getImgLink() {
            return imgLink;
        }
    }
}
