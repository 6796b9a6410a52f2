/*
 * A user's dub recording over a video: name, draft, production file, share flag and third-party
 * link, play and like counts, creation time and area.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Holds state only, with no validation or derived values, and every field is null until its setter
 * runs; the fixed serialVersionUID keeps serialized forms readable after fields are added, and
 * those fields read back as null.
 */
public class DubUserVoice implements Serializable {
    private static final long serialVersionUID = 1035349027395813134L;
    private Long voiceId;
    private Long videoId;
    private Long uid;
    private String voiceName;
    private String draft;
    private String production;
    /**
     * An Integer flag, not a boolean: null is possible, unboxing null throws NullPointerException,
     * and comparisons should use equals, since == compares Integer references outside the small
     * cached range.
     */
    private Integer isShare;
    private String thirdPartyLink;
    /**
     * Neither count is incremented here; the setters replace the value, so a change is a read, add
     * and set that can lose updates when one instance is shared across threads.
     */
    private Integer playCount;
    private Integer likeCount;
    private Date created;
    private Integer areaId;

    public Long getVoiceId() {
        return voiceId;
    }

    public void setVoiceId(Long voiceId) {
        this.voiceId = voiceId;
    }

    public Long getVideoId() {
        return videoId;
    }

    public void setVideoId(Long videoId) {
        this.videoId = videoId;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public String getProduction() {
        return production;
    }

    public void setProduction(String production) {
        this.production = production;
    }

    public Integer getIsShare() {
        return isShare;
    }

    public void setIsShare(Integer isShare) {
        this.isShare = isShare;
    }

    public String getThirdPartyLink() {
        return thirdPartyLink;
    }

    public void setThirdPartyLink(String thirdPartyLink) {
        this.thirdPartyLink = thirdPartyLink;
    }

    public Integer getPlayCount() {
        return playCount;
    }

    public void setPlayCount(Integer playCount) {
        this.playCount = playCount;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Returns the stored Date object itself, so a caller's setTime on it changes this entity;
     * setCreated likewise keeps the caller's reference.
     */
    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }
}
