/*
 * One university class: id, name, teacher, school, type, level, order, school year, description,
 * area, source and status. Cached in memcached.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * Describes one class as a mutable serializable bean with its id, name, teacher, school, several
 * numeric class attributes, description, area, source and status. Every field is boxed and starts
 * null, and setters store any value given. Equality and hashing come from Object, so two beans for
 * the same class id are not equal in a set or map.
 */
public class UnivClasses implements Serializable {
    private static final long serialVersionUID = 70554L;
    /**
     * Same Long type as classesId in UnivAssignToClass, so the two ids can be compared with equals
     * directly.
     */
    private Long classesId;
    private String className;
    private Long teacherId;
    private Long schoolId;
    /**
     * classType, classLevel, classOrder and schoolYear are Integers with no range or meaning fixed
     * by this code. A null one throws NullPointerException when unboxed to int.
     */
    private Integer classType;
    private Integer classLevel;
    private Integer classOrder;
    private Integer schoolYear;
    private String description;
    private Integer areaId;
    /**
     * Integer with no values defined here; it is null until set.
     */
    private Integer source;
    private Integer status;

    public Long getClassesId() {
        return classesId;
    }

    public void setClassesId(Long classesId) {
        this.classesId = classesId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Long teacherId) {
        this.teacherId = teacherId;
    }

    public Long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Long schoolId) {
        this.schoolId = schoolId;
    }

    public Integer getClassType() {
        return classType;
    }

    public void setClassType(Integer classType) {
        this.classType = classType;
    }

    public Integer getClassLevel() {
        return classLevel;
    }

    public void setClassLevel(Integer classLevel) {
        this.classLevel = classLevel;
    }

    public Integer getClassOrder() {
        return classOrder;
    }

    public void setClassOrder(Integer classOrder) {
        this.classOrder = classOrder;
    }

    public Integer getSchoolYear() {
        return schoolYear;
    }

    public void setSchoolYear(Integer schoolYear) {
        this.schoolYear = schoolYear;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
