/*
 * A binding of a user (uid, user type) to an outside account (openId) or cellphone, with a binding
 * type, status, creation time and area partition.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * A binding record with no checks: openId and cellphone are independent fields, so either, both or
 * neither may be set whatever type holds.
 */
public class BindInfo implements Serializable {
    private static final long serialVersionUID = -1184187916024923004L;
    /**
     * uid is paired with userType; the class keeps them as separate fields and checks neither.
     */
    private Long uid;
    private Integer userType;
    private String openId;
    private String cellphone;
    private Integer type;
    /**
     * status and type are boxed and start null.
     */
    private Integer status;
    /**
     * created is a mutable Date stored and returned by reference; changing the object a getter
     * returns changes this record.
     */
    private Date created;
    /**
     * The property name is areaid (getAreaid), not areaId, which matters for any name-based
     * mapping.
     */
    private Integer areaid;

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Integer getAreaid() {
        return areaid;
    }

    public void setAreaid(Integer areaid) {
        this.areaid = areaid;
    }
}
