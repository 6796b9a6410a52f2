/*
 * A serializable single message from uid to toPerson, with its content, creation time, quiet flag
 * and area id. Accessors only, with no check that the two ids differ or that the content is
 * present.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

public class LeaveMessage implements Serializable {
    private static final long serialVersionUID = 70554L;
    private Integer leaveMessageId;
    private Long uid;
    private Long toPerson;
    private Date created;
    /**
     * isQuiet and areaId start at 0. The other fields stay null until set, including created,
     * which no code here fills in automatically.
     */
    private Integer isQuiet=0;
    private String content;
    private Integer areaId=0;
    
    
    public void setLeaveMessageId(Integer leaveMessageId) {
        this.leaveMessageId = leaveMessageId;
    }
    public Integer getLeaveMessageId() {
        return leaveMessageId;
    }
    public void setUid(Long uid) {
        this.uid = uid;
    }
    public Long getUid() {
        return uid;
    }
    public void setToPerson(Long toPerson) {
        this.toPerson = toPerson;
    }
    public Long getToPerson() {
        return toPerson;
    }
    public void setCreated(Date created) {
        this.created = created;
    }
    public Date getCreated() {
        return created;
    }
    public void setIsQuiet(Integer isQuiet) {
        this.isQuiet = isQuiet;
    }
    public Integer getIsQuiet() {
        return isQuiet;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getContent() {
        return content;
    }
    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }
    public Integer getAreaId() {
        return areaId;
    }
}
