/*
 * Grants an object (objectType says which kind) the use of an exam paper.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * equals and hashCode are not overridden, so two grants with the same three values are still
 * different objects in sets and maps.
 */
public class ExamPaperAuth implements Serializable {
    private static final long serialVersionUID = 1254164282631150686L;
    private Integer examPaperId;
    /**
     * What objectId refers to depends on objectType, which this class does not check, so a pair
     * with an unknown type or a null half is stored as given.
     */
    private Long objectId;
    private Integer objectType;

    public Integer getExamPaperId() {
        return examPaperId;
    }

    public void setExamPaperId(Integer examPaperId) {
        this.examPaperId = examPaperId;
    }

    public Long getObjectId() {
        return objectId;
    }

    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }

    public Integer getObjectType() {
        return objectType;
    }

    public void setObjectType(Integer objectType) {
        this.objectType = objectType;
    }
}
