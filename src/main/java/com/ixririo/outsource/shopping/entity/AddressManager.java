/*
 * Holds the address list reply: a code and a list of Address records. Each record has the
 * recipient, phone, region names and codes at three levels, the street detail and a default flag.
 * The adapter joins the province, city, area and detail names into one line and shows the default
 * mark only when isdefault is 1. There are getters and no setters, so nothing in these classes
 * changes a value once it is read.
 */
package com.ixririo.outsource.shopping.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址
 */
public class AddressManager implements Serializable {
    private int code;
    private List<Address> data;

    public int getCode() {
        return code;
    }

    public List<Address> getData() {
        return data;
    }

    public static class Address implements Serializable {
        private int id;
        /**
         * 1 marks the default address.
         */
        private int isdefault;
        private String addresseename;
        private String phonenumber;
        private String provincename;
        /**
         * Each region level has a name, which the list shows, and a separate code kept beside it.
         */
        private String provincecode;
        private String cityname;
        private String citycode;
        private String areaname;
        private String areacode;
        private String detailedname;

        public int getId() {
            return id;
        }

        public int getIsdefault() {
            return isdefault;
        }

        public String getAddresseename() {
            return addresseename;
        }

        public String getPhonenumber() {
            return phonenumber;
        }

        public String getProvincename() {
            return provincename;
        }

        public String getProvincecode() {
            return provincecode;
        }

        public String getCityname() {
            return cityname;
        }

        public String getCitycode() {
            return citycode;
        }

        public String getAreaname() {
            return areaname;
        }

        public String getAreacode() {
            return areacode;
        }

        public String getDetailedname() {
            return detailedname;
        }
    }
}
