/*
 * Holds the designer detail reply: under data, the designer's name, introduction text and a
 * picture link.
 */
package com.ixririo.outsource.shopping.entity;

/**
 * 设计师详情
 */
public class DesignerInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String designerName;
        private String introduction;
        private String imgUrl;

        public String getDesignerName() {
            return designerName;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
