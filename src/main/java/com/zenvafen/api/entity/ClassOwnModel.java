/*
 * Links a class to a model exam, with the row's area and an object type.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * Like ClassOwnHear with an extra objectType field; nothing here ties objectType to examId or
 * checks its value.
 */
public class ClassOwnModel implements Serializable {
    private static final long serialVersionUID = -5093093336405618065L;
    private Long classesId;
    private Integer examId;
    /**
     * The property is areaId (getAreaId) in this class and areaid in ClassOwnExam; keep the exact
     * case in any mapping.
     */
    private Integer areaId;
    /**
     * objectType starts null, and unboxing it before it is set throws NullPointerException.
     */
    private Integer objectType;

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

    public Integer getObjectType() {
        return objectType;
    }

    public void setObjectType(Integer objectType) {
        this.objectType = objectType;
    }
}
