/*
 * A serializable per-uid summary for left messages: a welcome text, visit, message and quiet
 * counters, and an area id. The counters are only replaced whole through setters and nothing here
 * increments them, so callers must read, add and write back themselves.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

public class LeaveMessMaster implements Serializable {
    private static final long serialVersionUID = 70554L;
    private Long uid;
    private String welcome;
    /**
     * The counters and areaId start at 0, not null, so arithmetic on a fresh object's getters
     * never unboxes null; passing null to a setter brings that risk back.
     */
    private Integer visitCount=0;
    private Integer messageCount=0;
    private Integer quietCount=0;
    private Integer areaId=0;
    
    
    public void setUid(Long uid) {
        this.uid = uid;
    }
    public Long getUid() {
        return uid;
    }
    public void setWelcome(String welcome) {
        this.welcome = welcome;
    }
    public String getWelcome() {
        return welcome;
    }
    public void setVisitCount(Integer visitCount) {
        this.visitCount = visitCount;
    }
    public Integer getVisitCount() {
        return visitCount;
    }
    public void setMessageCount(Integer messageCount) {
        this.messageCount = messageCount;
    }
    public Integer getMessageCount() {
        return messageCount;
    }
    public void setQuietCount(Integer quietCount) {
        this.quietCount = quietCount;
    }
    public Integer getQuietCount() {
        return quietCount;
    }
    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }
    public Integer getAreaId() {
        return areaId;
    }
}
