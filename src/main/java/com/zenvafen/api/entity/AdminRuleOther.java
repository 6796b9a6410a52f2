/*
 * Grants an administrator a role type over another (sub) administrator.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * Holds data only: every field starts null and each setter stores whatever it gets, so a caller
 * must set adminId, subAdminId and roleType itself before the object is used.
 */
public class AdminRuleOther implements Serializable {
    /**
     * Changing this value makes earlier serialized copies of the class fail to deserialize.
     */
    private static final long serialVersionUID = 5679071889846169617L;
    private Long adminId;
    private Long subAdminId;
    private Integer roleType;

    public Long getAdminId() {
        return adminId;
    }

    public void setAdminId(Long adminId) {
        this.adminId = adminId;
    }

    public Long getSubAdminId() {
        return subAdminId;
    }

    public void setSubAdminId(Long subAdminId) {
        this.subAdminId = subAdminId;
    }

    public Integer getRoleType() {
        return roleType;
    }

    public void setRoleType(Integer roleType) {
        this.roleType = roleType;
    }
}
