/*
 * One point entry of a university user: log id, user, point case and its type, the object that
 * earned it, the points and area.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * Records one point entry as a mutable serializable bean: the log id, user id, point case id and
 * type, object id, the points and an area. Nothing is computed here, and all fields start null.
 */
public class UnivPointLog implements Serializable {
    private static final long serialVersionUID = 70554L;
    private Integer pointLogId;
    /**
     * Long like userId in UnivBadgeLog, but exposed under the property name uid.
     */
    private Long uid;
    private Integer pointCaseId;
    private Integer pointCaseType;
    private Integer objectId;
    /**
     * Boxed Integer, so a missing value is null, and summing with int arithmetic unboxes it and
     * throws NullPointerException. Any value, including a negative one, is stored.
     */
    private Integer point;
    private Integer areaId;

    public Integer getPointLogId() {
        return pointLogId;
    }

    public void setPointLogId(Integer pointLogId) {
        this.pointLogId = pointLogId;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Integer getPointCaseId() {
        return pointCaseId;
    }

    public void setPointCaseId(Integer pointCaseId) {
        this.pointCaseId = pointCaseId;
    }

    public Integer getPointCaseType() {
        return pointCaseType;
    }

    public void setPointCaseType(Integer pointCaseType) {
        this.pointCaseType = pointCaseType;
    }

    public Integer getObjectId() {
        return objectId;
    }

    public void setObjectId(Integer objectId) {
        this.objectId = objectId;
    }

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }
}
