/*
 * Holds designers grouped for a lettered index. Each Designer group carries its letter in
 * firstName and the designers under that letter. Each DesignerListBean has a numeric id, a name, a
 * field of work, a product count and a picture link.
 */
package com.ixririo.outsource.shopping.entity;

import java.util.List;

/**
 * 设计师列表, grouped by first letter.
 */
public class DesignerList {
    private List<Designer> data;

    public List<Designer> getData() {
        return data;
    }

    public static class Designer {
        private String firstName;
        private List<DesignerListBean> designerList;

        public String getFirstName() {
            return firstName;
        }

        public List<DesignerListBean> getDesignerList() {
            return designerList;
        }

        public static class DesignerListBean {
            private int designerId;
            private String designerName;
            private String field;
            /**
             * productNum is text, so it is shown as sent and is not a number to count with.
             */
            private String productNum;
            private String imgUrl;

            public int getDesignerId() {
                return designerId;
            }

            public String getDesignerName() {
                return designerName;
            }

            public String getField() {
                return field;
            }

            public String getProductNum() {
                return productNum;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
