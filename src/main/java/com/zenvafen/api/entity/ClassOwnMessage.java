/*
 * Links a class to a class message it receives, with the row's area partition.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * Joins Classes and ClassMessage by their ids: classesId has the Long type of Classes.getClassesId
 * and classMessageId has the Integer type of ClassMessage.getClassMessageId, so equals works
 * against each.
 */
public class ClassOwnMessage implements Serializable {
    private static final long serialVersionUID = -1528291042755737397L;
    private Long classesId;
    private Integer classMessageId;
    /**
     * Spelled areaid, so its bean property is areaid, not areaId.
     */
    private Integer areaid;

    public Long getClassesId() {
        return classesId;
    }

    public void setClassesId(Long classesId) {
        this.classesId = classesId;
    }

    public Integer getClassMessageId() {
        return classMessageId;
    }

    public void setClassMessageId(Integer classMessageId) {
        this.classMessageId = classMessageId;
    }

    public Integer getAreaid() {
        return areaid;
    }

    public void setAreaid(Integer areaid) {
        this.areaid = areaid;
    }
}
