/*
 * Links an administrator to a school it manages, with the area of that row.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * Each row pairs one admin with one school. areaId is stored beside schoolId, and nothing here
 * checks that the school lies in that area.
 */
public class AdminOwnSchool implements Serializable {
    private static final long serialVersionUID = 8729663928607328478L;
    /**
     * All three ids are boxed, so an unset one is null rather than zero.
     */
    private Long adminId;
    private Integer areaId;
    private Long schoolId;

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

    public Long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Long schoolId) {
        this.schoolId = schoolId;
    }
}
