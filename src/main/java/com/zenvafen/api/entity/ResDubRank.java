/*
 * One entry of a dub ranking: the voice id, its author's uid, name and avatar, the production
 * (recording) path and whether the viewer likes it. Registered with MyBatis as ResDubRank.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

import org.apache.ibatis.type.Alias;

@Alias("ResDubRank")
public class ResDubRank implements Serializable {
    private static final long serialVersionUID = 70554L;
    private Long voiceID;
    private Long uid;
    private String authorName;
    private String authorAvatar;
    private String production;
    private Integer isLike;

    public Long getVoiceID() {
        return voiceID;
    }

    public void setVoiceID(Long voiceID) {
        this.voiceID = voiceID;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public void setAuthorAvatar(String authorAvatar) {
        this.authorAvatar = authorAvatar;
    }

    public String getProduction() {
        return production;
    }

    public void setProduction(String production) {
        this.production = production;
    }

    public Integer getIsLike() {
        return isLike;
    }

    public void setIsLike(Integer isLike) {
        this.isLike = isLike;
    }
}
