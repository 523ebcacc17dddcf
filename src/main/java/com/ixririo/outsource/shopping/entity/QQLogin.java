/*
 * A mutable, Serializable holder for one QQ user's login profile: id, name, gender and avatar URL,
 * each with a plain getter and setter. There is no constructor that takes values, so each field
 * stays null until its setter runs.
 */
package com.ixririo.outsource.shopping.entity;

import java.io.Serializable;

/**
 * QQ user info from the third-party login.
 */
public class QQLogin implements Serializable {
    private String uid;
    private String name;
    private String gender;
    private String iconurl;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }
}
