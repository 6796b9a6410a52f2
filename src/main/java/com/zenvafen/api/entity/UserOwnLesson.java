/*
 * One goods item a user owns: user, goods, start and end times, area and status.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * A plain bean: all fields start as null, and no setter validates input or links fields. All field
 * types are Serializable.
 */
public class UserOwnLesson implements Serializable {
    private static final long serialVersionUID = 70554L;
    private Long uid;
    private Integer goodsId;
    /**
     * No check ensures startTime is before endTime or that either is set. For example, a start
     * later than the end is stored as given.
     */
    private Date startTime;
    /**
     * The getter and setter share this Date reference without a copy. Mutating the returned value
     * alters the stored end time.
     */
    private Date endTime;
    /**
     * Spelled areaid, which is the JavaBeans property name tools will use for it.
     */
    private Integer areaid;
    private Integer status;

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Integer getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Integer getAreaid() {
        return areaid;
    }

    public void setAreaid(Integer areaid) {
        this.areaid = areaid;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
