/*
 * Links a teacher to an exam in one area.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * Holds one teacher-exam pair. teacherId is a Long like Teacher.teacherId, and examId is an
 * Integer.
 */
public class TeacherOwnExam implements Serializable {
    private static final long serialVersionUID = 70554L;
    private Long teacherId;
    private Integer examId;
    /**
     * Here the property is "areaId" with a capital I, unlike "areaid" in SchoolOwnRace and
     * StudentOwnClass, so name-based bindings differ between these link entities.
     */
    private Integer areaId;

    public Long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Long teacherId) {
        this.teacherId = teacherId;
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
