/*
 * Links a class to an exam it may take, with the row's area partition.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * A link row only; with no equals or hashCode, sets of these objects do not merge duplicates of
 * the same class and exam pair.
 */
public class ClassOwnExam implements Serializable {
    private static final long serialVersionUID = 7793558903032585447L;
    /**
     * classesId is a Long, the same type as Classes.getClassesId, so equals between them works.
     */
    private Long classesId;
    private Integer examId;
    private Integer areaid;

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

    public Integer getAreaid() {
        return areaid;
    }

    public void setAreaid(Integer areaid) {
        this.areaid = areaid;
    }
}
