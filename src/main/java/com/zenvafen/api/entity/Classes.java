/*
 * One class (or group): name, description, teacher, school and area, class level, school year and
 * order, class type, status, source and creation time.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Holds one class's values with no logic; all fields start null and setters accept any value, so
 * rules such as a valid class level or school year are not enforced here.
 */
public class Classes implements Serializable {
    private static final long serialVersionUID = -4151849086385968896L;
    /**
     * classesId is a Long; ClassOwnExam, ClassOwnHear, ClassOwnMate, ClassOwnMessage,
     * ClassOwnModel and AssignToClass hold it with the same Long type.
     */
    private Long classesId;
    private String className;
    private String description;
    /**
     * teacherId and schoolId are Long ids stored as given and not checked against any teacher or
     * school.
     */
    private Long teacherId;
    private Long schoolId;
    /**
     * This class uses areaId (getAreaId), while the assignment and class message rows use areaid;
     * name-based mapping must follow each class's own spelling.
     */
    private Integer areaId;
    /**
     * classLevel, schoolYear, classOrder and classType are separate Integers; none is derived from
     * another.
     */
    private Integer classLevel;
    private Integer schoolYear;
    private Integer classOrder;
    private Integer classType;
    private Integer status;
    private Integer source;
    /**
     * created is a Date held by reference; the setter does not copy it and the getter returns the
     * same object.
     */
    private Date created;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public Integer getClassLevel() {
        return classLevel;
    }

    public void setClassLevel(Integer classLevel) {
        this.classLevel = classLevel;
    }

    public Integer getSchoolYear() {
        return schoolYear;
    }

    public void setSchoolYear(Integer schoolYear) {
        this.schoolYear = schoolYear;
    }

    public Integer getClassOrder() {
        return classOrder;
    }

    public void setClassOrder(Integer classOrder) {
        this.classOrder = classOrder;
    }

    public Integer getClassType() {
        return classType;
    }

    public void setClassType(Integer classType) {
        this.classType = classType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }
}
