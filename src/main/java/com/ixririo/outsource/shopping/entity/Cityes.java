/*
 * Holds a city list reply. Each Citys entry has a numeric id, the city name and a separate city
 * code kept as text, the same shape as Areaes.
 */
package com.ixririo.outsource.shopping.entity;

import java.util.List;

public class Cityes {
    private List<Citys> data;

    public List<Citys> getData() {
        return data;
    }

    public static class Citys {
        private int id;
        private String city;
        private String cityid;

        public int getId() {
            return id;
        }

        public String getCity() {
            return city;
        }

        public String getCityid() {
            return cityid;
        }
    }
}
