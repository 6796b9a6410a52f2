/*
 * Carries one reply to a leave message as a serializable bean: its author id, the id of the
 * message it answers, its text, creation time and two flags. It only stores values; linking to the
 * message and filling created happen elsewhere.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

public class ReplyMessage  implements Serializable {
    private static final long serialVersionUID = 70554L;

    private Integer replyMessageId;

    private Long uid;// 留言回复人

    private Integer leaveMessageId;// 留言编号

    private Date created;// 创建时间

    /**
     * Starts at 0 so a reply built without calling the setter has a non-null value, and areaId
     * below does the same; the Integer setters can still store null.
     */
    private Integer isQuiet = 0;// 是否私密

    private String content;// 回复内容

    private Integer areaId = 0;// 来源区域0,小程序 1,pc端

    public void setReplyMessageId(Integer replyMessageId) {
        this.replyMessageId = replyMessageId;
    }

    public Integer getReplyMessageId() {
        return replyMessageId;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getUid() {
        return uid;
    }

    public void setLeaveMessageId(Integer leaveMessageId) {
        this.leaveMessageId = leaveMessageId;
    }

    public Integer getLeaveMessageId() {
        return leaveMessageId;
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
