/*
 * Holds the category tree. Each Shopping node has an id, name, image and its own subs list, so one
 * type serves both top-level categories and sub-categories. DesignRightAdapterTwo opens the
 * product grid with a sub's categoryId turned into text. Only the last three fields have setters;
 * they are filled on the device, not read from the reply.
 */
package com.ixririo.outsource.shopping.entity;

import java.util.List;

/**
 * 分类
 */
public class Category {
    private List<Shopping> data;

    public List<Shopping> getData() {
        return data;
    }

    public static class Shopping {
        private int categoryId;
        private String categoryName;
        private String imgUrl;
        private List<Shopping> subs;
        /**
         * The three below are filled on the device for the sectioned list.
         */
        private int parentPosition;
        /**
         * Nothing here keeps startPosition and parentPosition in step with data, so they must be
         * set again after each reload of the tree.
         */
        private int startPosition;
        private String parentName;

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public List<Shopping> getSubs() {
            return subs;
        }

        public int getParentPosition() {
            return parentPosition;
        }

        public void setParentPosition(int parentPosition) {
            this.parentPosition = parentPosition;
        }

        public int getStartPosition() {
            return startPosition;
        }

        public void setStartPosition(int startPosition) {
            this.startPosition = startPosition;
        }

        public String getParentName() {
            return parentName;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }
    }
}
