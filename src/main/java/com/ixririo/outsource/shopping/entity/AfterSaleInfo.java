/*
 * Plain Serializable record of one after-sale entry: an id, remarks, a phone number, a name and
 * two int codes, type and typestate. Values are read and written only through getters and setters,
 * with no checks.
 */
package com.ixririo.outsource.shopping.entity;

import java.io.Serializable;

/**
 * 售后信息
 */

public class AfterSaleInfo implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing
     * or retyping a field stops instances serialized before the change from being read back.
     */
    private int id;
    /**
     * 售后备注
     */
    private String remarks;
    private String typephone;
    private String typername;
    private int typestate;

    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getTypephone() {
        return typephone;
    }

    public void setTypephone(String typephone) {
        this.typephone = typephone;
    }

    public String getTypername() {
        return typername;
    }

    public void setTypername(String typername) {
        this.typername = typername;
    }

    public int getTypestate() {
        return typestate;
    }

    public void setTypestate(int typestate) {
        this.typestate = typestate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
