/*
 * A comment on a dub: comment id and type, the commenting user, the dub, the text and the creation
 * time. Also read from the client's JSON.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

public class DubCritic implements Serializable {
    private static final long serialVersionUID = -8428548982623541865L;
    private Long commentid;
    private Integer commenttype;
    private Long uid;
    private Long dubid;
    private String content;
    private Date created;

    public Long getCommentid() {
        return commentid;
    }

    public void setCommentid(Long commentid) {
        this.commentid = commentid;
    }

    public Integer getCommenttype() {
        return commenttype;
    }

    public void setCommenttype(Integer commenttype) {
        this.commenttype = commenttype;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getDubid() {
        return dubid;
    }

    public void setDubid(Long dubid) {
        this.dubid = dubid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }
}
