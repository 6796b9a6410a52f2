/*
 * The changing counters of a dubbing video: dub count and play count.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * Keyed by videoID like DubVideoStatic, but holding only the counters; the setters replace values,
 * so an increment is a read, add and set that can lose updates when one instance is shared across
 * threads.
 */
public class DubVideoDynamic implements Serializable {
    private static final long serialVersionUID = 1343757246396096575L;
    private Long videoID;
    private Integer dubCount;
    private Integer playCount;

    public Long getVideoID() {
        return videoID;
    }

    public void setVideoID(Long videoID) {
        this.videoID = videoID;
    }

    public Integer getDubCount() {
        return dubCount;
    }

    public void setDubCount(Integer dubCount) {
        this.dubCount = dubCount;
    }

    public Integer getPlayCount() {
        return playCount;
    }

    public void setPlayCount(Integer playCount) {
        this.playCount = playCount;
    }
}
