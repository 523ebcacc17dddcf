package com.ixririo.outsource.shopping.entity;

import java.io.Serializable;

public class Verison implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * null means no new version; "1" or "2" is passed to the update dialog.
         */
        private String state;
        private String url;

        public String getState() {
            return state;
        }

        public String getUrl() {
            return url;
        }
    }
}
