/*
 * Holds a parsed list of provinces, each with a numeric id, a display name and a separate province
 * code. The fields have no setters, so only reflective JSON parsing can fill them.
 */
package com.ixririo.outsource.shopping.entity;

import java.util.List;

public class Provincess {
    private List<Provinces> data;

    public List<Provinces> getData() {
        return data;
    }

    public static class Provinces {
        private int id;
        private String province;
        /**
         * Code sent when asking for the cities.
         */
        private String provinceid;

        public int getId() {
            return id;
        }

        public String getProvince() {
            return province;
        }

        public String getProvinceid() {
            return provinceid;
        }
    }
}
