/*
 * One dub as returned to the client, either a source video (dubType 2) or a user's recording over
 * it (dubType 1): ids, name, media URLs, descriptive text, counts, the author card (explain) and
 * the viewer's like, favorite and on-sale flags. Registered with MyBatis as ResDubInfo.
 */
package com.zenvafen.api.entity;

import com.zenvafen.api.dto.ExplainDto;
import com.zenvafen.api.tools.TimeTool;

import java.io.Serializable;
import java.util.Date;

import org.apache.ibatis.type.Alias;

/**
 * Mutable result bean: every field is a wrapper or reference type, so a column a query leaves out
 * stays null, and a missing count or flag reads as null rather than 0.
 */
@Alias("ResDubInfo")
public class ResDubInfo implements Serializable {
    /**
     * The same value, 70554L, is declared by ResClassUserVoices, ResDubCritic, ResDubRank,
     * ResMyLessions and ResPackage; it only has to stay stable per class, not differ between
     * classes.
     */
    private static final long serialVersionUID = 70554L;
    /**
     * getVoiceID/getVideoID give the bean properties voiceID and videoID, since decapitalizing
     * VoiceID lowers only its first letter.
     */
    private Long voiceID;
    private Long videoID;
    private String videoName;
    private String videoURL;
    /**
     * Each of the URL fields is a String stored as given; the class builds or checks none of them.
     */
    private String soundURL;
    private String soundEffectURL;
    private String subtitleURL;
    private String videopic;
    private String description;
    /**
     * created is a Date while starttime is text, so the two time fields reach callers in different
     * forms.
     */
    private Date created;
    /**
     * Has two setters: a String one that stores the text unchanged and a Date one that formats it,
     * so the field stays a String (or null) whichever is called.
     */
    private String starttime;
    /**
     * difficulty is Integer; unset it is null, so comparing it after unboxing needs a null check
     * first.
     */
    private Integer difficulty;
    private String source;
    private String crowd;
    private String label;
    private String keyword;
    private String summary;
    private String copyrighter;
    /**
     * The four counts are Integer values copied in when the bean is filled; the class does not
     * increment them or keep them in step with likes or comments.
     */
    private Integer playCount;
    private Integer dubCount;
    private Integer likeCount;
    private Integer commentCount;
    /**
     * Integer rather than an enum, so any number can be stored; the class checks no value.
     */
    private Integer dubType;
    /**
     * An Integer flag like the is* fields below, so null (never set) is possible besides stored
     * values.
     */
    private Integer isteacher;
    private Integer assigntime;
    /**
     * sentcount and timelength are plain Integer values; the class derives neither from the other
     * nor from the media URLs.
     */
    private Integer sentcount;
    private Integer timelength;
    /**
     * getIsLike, getIsFavorite and getIsSoldOut give the bean properties isLike, isFavorite and
     * isSoldOut, because the accessors use get, not is, and the type is Integer, not boolean.
     */
    private Integer isLike;
    private Integer isFavorite;
    private Integer isSoldOut;
    /**
     * Holds the ExplainDto reference as given; the setter does not copy it, so later changes to
     * that object show up here.
     */
    private ExplainDto explain;

    public Long getVoiceID() {
        return voiceID;
    }

    public void setVoiceID(Long voiceID) {
        this.voiceID = voiceID;
    }

    public Long getVideoID() {
        return videoID;
    }

    public void setVideoID(Long videoID) {
        this.videoID = videoID;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }

    public String getSoundURL() {
        return soundURL;
    }

    public void setSoundURL(String soundURL) {
        this.soundURL = soundURL;
    }

    public String getSoundEffectURL() {
        return soundEffectURL;
    }

    public void setSoundEffectURL(String soundEffectURL) {
        this.soundEffectURL = soundEffectURL;
    }

    public String getSubtitleURL() {
        return subtitleURL;
    }

    public void setSubtitleURL(String subtitleURL) {
        this.subtitleURL = subtitleURL;
    }

    public String getVideopic() {
        return videopic;
    }

    public void setVideopic(String videopic) {
        this.videopic = videopic;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public String getStarttime() {
        return starttime;
    }

    /**
     * Stores the given text unchanged, with no check that it matches the form the Date overload
     * produces.
     */
    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    /**
     * Takes a video's start time as a Date and keeps it as "yyyy-MM-dd HH:mm:ss" text, the form
     * getStarttime returns; null stays null.
     */
    public void setStarttime(Date starttime) {
        // Because both overloads take a reference type, a call written as setStarttime(null) fails
        // to compile as ambiguous; a typed null such as (Date) null selects this one.
        this.starttime = TimeTool.getFormatStringByDate(starttime);
    }

    public Integer getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(Integer difficulty) {
        this.difficulty = difficulty;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCrowd() {
        return crowd;
    }

    public void setCrowd(String crowd) {
        this.crowd = crowd;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCopyrighter() {
        return copyrighter;
    }

    public void setCopyrighter(String copyrighter) {
        this.copyrighter = copyrighter;
    }

    public Integer getPlayCount() {
        return playCount;
    }

    public void setPlayCount(Integer playCount) {
        this.playCount = playCount;
    }

    public Integer getDubCount() {
        return dubCount;
    }

    public void setDubCount(Integer dubCount) {
        this.dubCount = dubCount;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public Integer getDubType() {
        return dubType;
    }

    public void setDubType(Integer dubType) {
        this.dubType = dubType;
    }

    public Integer getIsteacher() {
        return isteacher;
    }

    public void setIsteacher(Integer isteacher) {
        this.isteacher = isteacher;
    }

    public Integer getAssigntime() {
        return assigntime;
    }

    public void setAssigntime(Integer assigntime) {
        this.assigntime = assigntime;
    }

    public Integer getSentcount() {
        return sentcount;
    }

    public void setSentcount(Integer sentcount) {
        this.sentcount = sentcount;
    }

    public Integer getTimelength() {
        return timelength;
    }

    public void setTimelength(Integer timelength) {
        this.timelength = timelength;
    }

    public Integer getIsLike() {
        return isLike;
    }

    public void setIsLike(Integer isLike) {
        this.isLike = isLike;
    }

    public Integer getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(Integer isFavorite) {
        this.isFavorite = isFavorite;
    }

    public Integer getIsSoldOut() {
        return isSoldOut;
    }

    public void setIsSoldOut(Integer isSoldOut) {
        this.isSoldOut = isSoldOut;
    }

    public ExplainDto getExplain() {
        return explain;
    }

    public void setExplain(ExplainDto explain) {
        this.explain = explain;
    }
}
