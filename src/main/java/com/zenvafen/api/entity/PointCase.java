/*
 * One point rule: its id, the min/max range it applies to and the points and e-money it gives.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * min and max are kept as given, with no check between them; all five fields start null.
 */
public class PointCase implements Serializable {
    private static final long serialVersionUID = -5864458700482942753L;
    private Integer pointCaseId;
    private Integer min;
    private Integer max;
    private Integer point;
    /**
     * Under JavaBeans naming, getEMoney/setEMoney give the property name "EMoney", because a name
     * whose first two letters are capitals is not decapitalized; code going by property names sees
     * that, not the field name eMoney.
     */
    private Integer eMoney;

    public Integer getPointCaseId() {
        return pointCaseId;
    }

    public void setPointCaseId(Integer pointCaseId) {
        this.pointCaseId = pointCaseId;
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

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public Integer getEMoney() {
        return eMoney;
    }

    public void setEMoney(Integer eMoney) {
        this.eMoney = eMoney;
    }
}
