/*
 * A mutable, Serializable holder for one WeChat user's login profile, keyed by unionid rather than
 * the uid that QQLogin uses. Each field is set on its own through a setter, since no constructor
 * takes values, and it stays null until then.
 */
package com.ixririo.outsource.shopping.entity;

import java.io.Serializable;

/**
 * WeChat user info from the third-party login.
 */
public class WeiXinLogin implements Serializable {
    private String unionid;
    private String name;
    private String gender;
    private String iconurl;

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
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
