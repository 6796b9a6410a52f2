/*
 * A registration record: cellphone, password, true name and recognize code.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * Every field is a String stored exactly as set, with no trimming, format check or encoding
 * applied by the class; all start null.
 */
public class Register implements Serializable {
    private static final long serialVersionUID = 9074165380767046235L;
    /**
     * Being text, the cellphone keeps leading zeros or a plus sign as entered.
     */
    private String cellphone;
    private String password;
    /**
     * The accessors getTruename and getRecognizecode give the all-lowercase bean properties
     * truename and recognizecode.
     */
    private String truename;
    private String recognizecode;

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getRecognizecode() {
        return recognizecode;
    }

    public void setRecognizecode(String recognizecode) {
        this.recognizecode = recognizecode;
    }
}
