/*
 * One comment on a dub as returned to the client: comment id and type, text and creation time,
 * the commenter card (ExplainDto) and the replies to it, each again a ResDubCritic.
 */
package com.zenvafen.api.entity;

import com.zenvafen.api.dto.ExplainDto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ResDubCritic implements Serializable {
    private static final long serialVersionUID = 70554L;
    private Long commentid;
    private Integer commenttype;
    private String content;
    private Date created;
    private ExplainDto exp;
    private List<ResDubCritic> replys;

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

    public ExplainDto getExp() {
        return exp;
    }

    public void setExp(ExplainDto exp) {
        this.exp = exp;
    }

    public List<ResDubCritic> getReplys() {
        return replys;
    }

    public void setReplys(List<ResDubCritic> replys) {
        this.replys = replys;
    }
}
