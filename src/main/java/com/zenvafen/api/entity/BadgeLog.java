/*
 * One badge a user received: badge type (medal or cup), the badge rule, the scored object and its
 * point case type, and the row's area partition.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * A log row with no behaviour: fields start null and setters accept any value, including ids that
 * match no row.
 */
public class BadgeLog implements Serializable {
    private static final long serialVersionUID = 642801837711373613L;
    /**
     * badgeLogId and userId are Long while badgeCaseId and objectId are Integer; equals between
     * different boxed types is always false.
     */
    private Long badgeLogId;
    private Long userId;
    private Integer badgeType;
    /**
     * badgeCaseId has the same Integer type as BadgeCase.getBadgeCaseId, so the two compare with
     * equals; this class does not check that such a rule exists.
     */
    private Integer badgeCaseId;
    private Integer objectId;
    /**
     * pointCaseType is an Integer here, while Assignment keeps point case types as Short.
     */
    private Integer pointCaseType;
    private Integer areaid;

    public Long getBadgeLogId() {
        return badgeLogId;
    }

    public void setBadgeLogId(Long badgeLogId) {
        this.badgeLogId = badgeLogId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getBadgeType() {
        return badgeType;
    }

    public void setBadgeType(Integer badgeType) {
        this.badgeType = badgeType;
    }

    public Integer getBadgeCaseId() {
        return badgeCaseId;
    }

    public void setBadgeCaseId(Integer badgeCaseId) {
        this.badgeCaseId = badgeCaseId;
    }

    public Integer getObjectId() {
        return objectId;
    }

    public void setObjectId(Integer objectId) {
        this.objectId = objectId;
    }

    public Integer getPointCaseType() {
        return pointCaseType;
    }

    public void setPointCaseType(Integer pointCaseType) {
        this.pointCaseType = pointCaseType;
    }

    public Integer getAreaid() {
        return areaid;
    }

    public void setAreaid(Integer areaid) {
        this.areaid = areaid;
    }
}
