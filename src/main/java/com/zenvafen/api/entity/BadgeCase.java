/*
 * One badge rule: the badge id and name and the min/max range of the value that earns it.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * Stores one rule's bounds; nothing here checks that min is at most max or that either is set, so
 * a range test built on these getters must handle null bounds.
 */
public class BadgeCase implements Serializable {
    private static final long serialVersionUID = -5423679084195432015L;
    private Integer badgeCaseId;
    private String badgeCaseName;
    /**
     * min and max are Integer, so comparing them with == compares references; use equals,
     * compareTo or unboxed ints.
     */
    private Integer min;
    private Integer max;

    public Integer getBadgeCaseId() {
        return badgeCaseId;
    }

    public void setBadgeCaseId(Integer badgeCaseId) {
        this.badgeCaseId = badgeCaseId;
    }

    public String getBadgeCaseName() {
        return badgeCaseName;
    }

    public void setBadgeCaseName(String badgeCaseName) {
        this.badgeCaseName = badgeCaseName;
    }

    public Integer getMin() {
        return min;
    }

    public void setMin(Integer min) {
        this.min = min;
    }

    public Integer getMax() {
        return max;
    }

    public void setMax(Integer max) {
        this.max = max;
    }
}
