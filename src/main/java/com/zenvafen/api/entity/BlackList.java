/*
 * One user (uid) blocking another (toPerson), with the row's area.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * Holds one block entry with no logic; with no equals or hashCode, two objects for the same uid
 * and toPerson pair both stay in a List or HashSet.
 */
public class BlackList implements Serializable {
    private static final long serialVersionUID = 5818691028370046678L;
    private Long uid;
    private Long toPerson;
    /**
     * Here the property is areaId (getAreaId), unlike areaid in several other entities.
     */
    private Integer areaId;

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getToPerson() {
        return toPerson;
    }

    public void setToPerson(Long toPerson) {
        this.toPerson = toPerson;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }
}
