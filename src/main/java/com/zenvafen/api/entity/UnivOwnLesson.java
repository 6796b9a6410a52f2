/*
 * One goods item a university owns: school, goods, start and end times, area and status.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Records one goods item held by a school as a mutable serializable bean with a start and end
 * time, area and status. Fields start null and no checks are made.
 */
public class UnivOwnLesson implements Serializable {
    private static final long serialVersionUID = 70554L;
    /**
     * Long, the same type as schoolId in UnivClasses and UnivOwnRace, while goodsId is Integer as
     * in UnivCateOwnGoods.
     */
    private Long schoolId;
    private Integer goodsId;
    private Date startTime;
    private Date endTime;
    private Integer areaId;
    private Integer status;

    public Long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Long schoolId) {
        this.schoolId = schoolId;
    }

    public Integer getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Returns the stored Date itself, so changing it changes this record's start time. Nothing
     * keeps it before endTime.
     */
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

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
