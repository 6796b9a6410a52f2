/*
 * Links a class to a listening exam it may take, with the row's area.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * Same shape as ClassOwnExam, but the area property is areaId (getAreaId) rather than areaid, so
 * mapping code must not share field names between the two.
 */
public class ClassOwnHear implements Serializable {
    private static final long serialVersionUID = 5974070374364471935L;
    private Long classesId;
    /**
     * examId is a plain Integer and is not checked against any exam here.
     */
    private Integer examId;
    private Integer areaId;

    public Long getClassesId() {
        return classesId;
    }

    public void setClassesId(Long classesId) {
        this.classesId = classesId;
    }

    public Integer getExamId() {
        return examId;
    }

    public void setExamId(Integer examId) {
        this.examId = examId;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }
}
