/*
 * A user's speech in a race: content, status and the row's area partition.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * A speech refers to its user by the Long uid and to its race by the Integer raceId; all fields
 * start null until set.
 */
public class RaceSpeech implements Serializable {
    private static final long serialVersionUID = -956140971092575772L;
    private Integer raceSpeechId;
    private Long uid;
    private Integer raceId;
    /**
     * content is stored as given; the class does no length or format check.
     */
    private String content;
    /**
     * status is an Integer, so a speech whose status was never set has null, not 0.
     */
    private Integer status;
    /**
     * getAreaid/setAreaid give the property name areaid, the same spelling as in Material and
     * OrderOwnGoods.
     */
    private Integer areaid;

    public Integer getRaceSpeechId() {
        return raceSpeechId;
    }

    public void setRaceSpeechId(Integer raceSpeechId) {
        this.raceSpeechId = raceSpeechId;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Integer getRaceId() {
        return raceId;
    }

    public void setRaceId(Integer raceId) {
        this.raceId = raceId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getAreaid() {
        return areaid;
    }

    public void setAreaid(Integer areaid) {
        this.areaid = areaid;
    }
}
