/*
 * One connection period of a user: start and end time, its length and the row's area partition.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Stores one connection period as given; no method computes anything.
 */
public class ConnectLog implements Serializable {
    private static final long serialVersionUID = -4228079375656448127L;
    private Long connectLogId;
    private Long uid;
    /**
     * startTime and endTime are mutable Dates held by reference and not checked for order, so
     * endTime may be null or earlier than startTime.
     */
    private Date startTime;
    private Date endTime;
    /**
     * timeLength is stored, not derived from startTime and endTime; setting the times leaves it
     * unchanged, so callers must keep the three in step.
     */
    private Integer timeLength;
    /**
     * The bean property is areaid (getAreaid).
     */
    private Integer areaid;

    public Long getConnectLogId() {
        return connectLogId;
    }

    public void setConnectLogId(Long connectLogId) {
        this.connectLogId = connectLogId;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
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

    public Integer getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(Integer timeLength) {
        this.timeLength = timeLength;
    }

    public Integer getAreaid() {
        return areaid;
    }

    public void setAreaid(Integer areaid) {
        this.areaid = areaid;
    }
}
