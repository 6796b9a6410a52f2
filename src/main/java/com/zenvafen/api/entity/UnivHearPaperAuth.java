/*
 * Grants a hear paper to an object (by id and type) at a university.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * Pairs one hear paper id with an object id and object type in a mutable serializable bean. All
 * fields start null.
 */
public class UnivHearPaperAuth implements Serializable {
    private static final long serialVersionUID = 70554L;
    private Integer hearPaperId;
    /**
     * Long while hearPaperId is Integer. No values for objectType are defined here.
     */
    private Long objectId;
    private Integer objectType;

    public Integer getHearPaperId() {
        return hearPaperId;
    }

    public void setHearPaperId(Integer hearPaperId) {
        this.hearPaperId = hearPaperId;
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
