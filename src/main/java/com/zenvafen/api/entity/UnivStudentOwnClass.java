/*
 * Links a university student to a class in one area, with a delegate flag and a status.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * The area property is spelled areaid here. JavaBeans-based tools therefore see getAreaid,
 * setAreaid and a property named areaid, unlike the areaId of UnivStudent, and code that maps
 * fields by property name must use this spelling.
 */
public class UnivStudentOwnClass implements Serializable {
    private static final long serialVersionUID = 70554L;
    private Long studentId;
    private Long classesId;
    private Integer areaid;
    /**
     * Stored as an Integer, not a boolean. No check limits it to particular values, and it may be
     * null, so unboxing it needs a null check first.
     */
    private Integer isDelegate;
    private Integer status;

    public Long getStudentId() {
        return studentId;
    }

    public void setStudentId(Long studentId) {
        this.studentId = studentId;
    }

    public Long getClassesId() {
        return classesId;
    }

    public void setClassesId(Long classesId) {
        this.classesId = classesId;
    }

    public Integer getAreaid() {
        return areaid;
    }

    public void setAreaid(Integer areaid) {
        this.areaid = areaid;
    }

    public Integer getIsDelegate() {
        return isDelegate;
    }

    public void setIsDelegate(Integer isDelegate) {
        this.isDelegate = isDelegate;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
