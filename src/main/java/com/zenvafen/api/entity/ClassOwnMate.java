/*
 * Links a class to a material it may use, with the row's area partition.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * A link row without behaviour: fields start null, setters take any value and instances compare by
 * identity only.
 */
public class ClassOwnMate implements Serializable {
    private static final long serialVersionUID = -7855484597275605375L;
    private Long classesId;
    /**
     * materialId is an Integer while classesId is a Long; equals between ids of different boxed
     * types is always false.
     */
    private Integer materialId;
    private Integer areaid;

    public Long getClassesId() {
        return classesId;
    }

    public void setClassesId(Long classesId) {
        this.classesId = classesId;
    }

    public Integer getMaterialId() {
        return materialId;
    }

    public void setMaterialId(Integer materialId) {
        this.materialId = materialId;
    }

    public Integer getAreaid() {
        return areaid;
    }

    public void setAreaid(Integer areaid) {
        this.areaid = areaid;
    }
}
