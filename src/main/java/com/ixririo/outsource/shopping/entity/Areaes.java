/*
 * Holds a list reply of areas, each with a numeric id, a name and a separate area code kept as
 * text.
 */
package com.ixririo.outsource.shopping.entity;

import java.util.List;

public class Areaes {
    private List<Area> data;

    public List<Area> getData() {
        return data;
    }

    public static class Area {
        private int id;
        private String area;
        private String areaid;

        public int getId() {
            return id;
        }

        public String getArea() {
            return area;
        }

        public String getAreaid() {
            return areaid;
        }
    }
}
