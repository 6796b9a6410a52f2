/*
 * One badge given to a university user: log id, user, badge case and type, the point case type
 * and object that earned it, and area.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * Records one badge award as a mutable serializable bean, tying a user to a badge case and type,
 * to the point case type and object id behind it, and to an area. All fields are boxed and start
 * null. Nothing is checked or derived here.
 */
public class UnivBadgeLog implements Serializable {
    private static final long serialVersionUID = 70554L;
    private Integer badgeLogId;
    /**
     * The user id is Long but objectId is Integer, so an object id beyond Integer range cannot be
     * stored in this log.
     */
    private Long userId;
    private Integer badgeCaseId;
    private Integer badgeType;
    /**
     * Integer with no values defined here; it shares its type with pointCaseType in UnivPointLog.
     */
    private Integer pointCaseType;
    private Integer objectId;
    private Integer areaId;

    public Integer getBadgeLogId() {
        return badgeLogId;
    }

    public void setBadgeLogId(Integer badgeLogId) {
        this.badgeLogId = badgeLogId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getBadgeCaseId() {
        return badgeCaseId;
    }

    public void setBadgeCaseId(Integer badgeCaseId) {
        this.badgeCaseId = badgeCaseId;
    }

    public Integer getBadgeType() {
        return badgeType;
    }

    public void setBadgeType(Integer badgeType) {
        this.badgeType = badgeType;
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

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }
}
