/*
 * One university race: id, name, holder, type, description, start and end times, joining rules,
 * credential, badge, reward, time length, content, status, the area it runs in, original voice,
 * banner, title, group level and whether it has been played.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Describes one race as a mutable serializable bean with twenty fields. It holds an id and name,
 * holder and description text, and a start and end time. String fields cover joining rules,
 * credential, badge and reward. An Integer time length, content, status, area, voice, banner,
 * title, group level and a played flag complete it. There is no constructor or validation, so
 * every field starts null and any value is stored as given.
 */
public class UnivRace implements Serializable {
    private static final long serialVersionUID = 70554L;
    /**
     * Integer, the same type as raceId in UnivOwnRace, UnivRaceScore and UnivRaceMaxScore, so race
     * ids compare with equals across them.
     */
    private Integer raceId;
    private String raceName;
    private String holder;
    private Integer raceType;
    private String description;
    private Date startTime;
    private Date endTime;
    /**
     * joinRace, credential, badge and reward are free Strings; their contents are not parsed or
     * checked here.
     */
    private String joinRace;
    private String credential;
    private String badge;
    private String reward;
    /**
     * Integer with no unit or range fixed by this code; it is null until set.
     */
    private Integer timeLength;
    private String content;
    private Integer status;
    /**
     * The area is held in raceAreaId here, not areaId or areaid as in the other beans, so the bean
     * property name is raceAreaId.
     */
    private Integer raceAreaId;
    private String origiVoice;
    private String banner;
    private String title;
    /**
     * groupLevel and isPlay are Integers with no values defined here. Any number or null is
     * stored.
     */
    private Integer groupLevel;
    private Integer isPlay;

    public Integer getRaceId() {
        return raceId;
    }

    public void setRaceId(Integer raceId) {
        this.raceId = raceId;
    }

    public String getRaceName() {
        return raceName;
    }

    public void setRaceName(String raceName) {
        this.raceName = raceName;
    }

    public String getHolder() {
        return holder;
    }

    public void setHolder(String holder) {
        this.holder = holder;
    }

    public Integer getRaceType() {
        return raceType;
    }

    public void setRaceType(Integer raceType) {
        this.raceType = raceType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getStartTime() {
        return startTime;
    }

    /**
     * Stores the given Date instance without copying it. Later changes to that object by the
     * caller also move this race's start time, and no order against endTime is enforced.
     */
    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getJoinRace() {
        return joinRace;
    }

    public void setJoinRace(String joinRace) {
        this.joinRace = joinRace;
    }

    public String getCredential() {
        return credential;
    }

    public void setCredential(String credential) {
        this.credential = credential;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public Integer getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(Integer timeLength) {
        this.timeLength = timeLength;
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

    public Integer getRaceAreaId() {
        return raceAreaId;
    }

    public void setRaceAreaId(Integer raceAreaId) {
        this.raceAreaId = raceAreaId;
    }

    public String getOrigiVoice() {
        return origiVoice;
    }

    public void setOrigiVoice(String origiVoice) {
        this.origiVoice = origiVoice;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getGroupLevel() {
        return groupLevel;
    }

    public void setGroupLevel(Integer groupLevel) {
        this.groupLevel = groupLevel;
    }

    public Integer getIsPlay() {
        return isPlay;
    }

    public void setIsPlay(Integer isPlay) {
        this.isPlay = isPlay;
    }
}
