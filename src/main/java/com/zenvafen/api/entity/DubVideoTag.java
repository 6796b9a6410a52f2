/*
 * Links a tag to a dubbing video, with a status and memo.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * Nothing here checks that tagId or videoId are set; equals and hashCode are not overridden, so
 * two instances with the same tagId and videoId count as different in sets and maps.
 */
public class DubVideoTag implements Serializable {
    private static final long serialVersionUID = -4064077223109754708L;
    private Integer tagId;
    private Long videoId;
    private Integer status;
    private String memo;

    public Integer getTagId() {
        return tagId;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    public Long getVideoId() {
        return videoId;
    }

    public void setVideoId(Long videoId) {
        this.videoId = videoId;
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
}
