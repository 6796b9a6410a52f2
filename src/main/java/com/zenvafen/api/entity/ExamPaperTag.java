/*
 * Links a tag to an exam paper, with a status, memo and creation time.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

public class ExamPaperTag implements Serializable {
    private static final long serialVersionUID = -5120544259396522016L;
    private Integer tagId;
    /**
     * An Integer, as in ExamPaperAuth, while DubVideoTag keys videos by a Long, so the two
     * tag-link classes do not share id types.
     */
    private Integer examPaperId;
    private Integer status;
    private String memo;
    private Date created;

    public Integer getTagId() {
        return tagId;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    public Integer getExamPaperId() {
        return examPaperId;
    }

    public void setExamPaperId(Integer examPaperId) {
        this.examPaperId = examPaperId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Returns the stored Date itself rather than a copy, so a caller's setTime changes this
     * entity; setCreated keeps the caller's reference the same way.
     */
    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }
}
