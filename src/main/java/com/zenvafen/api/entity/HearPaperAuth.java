/*
 * Grants an object (objectType says which kind) the use of a listening paper.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * Holds no id of its own: a grant is described only by the paper id, the object id and objectType,
 * all null until set.
 */
public class HearPaperAuth implements Serializable {
    private static final long serialVersionUID = 1231561357220175009L;
    private Integer hearPaperId;
    /**
     * Long, while hearPaperId is Integer, so the two ids cannot be swapped without a conversion.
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
