/*
 * Links an administrator to an area it manages, with a type for the kind of link.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

public class AdminOwnArea implements Serializable {
    private static final long serialVersionUID = -2885348627725917754L;
    private Long adminId;
    private Integer areaId;
    private Integer type;

    public Long getAdminId() {
        return adminId;
    }

    public void setAdminId(Long adminId) {
        this.adminId = adminId;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
