/*
 * A dubbing video as listed to users: media files, descriptive text, difficulty and metadata, play
 * and dub counts, and the teaching, assign time, sentence count and length values.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Holds fields named like those of DubVideoStatic together with the playCount and dubCount that
 * DubVideoDynamic carries; no code here copies between these classes, so each value is set on its
 * own.
 */
public class DubVideo implements Serializable {
    private static final long serialVersionUID = 3368137897471167463L;
    /**
     * The accessors are getVideoID and setVideoID, so bean introspection sees the property as
     * videoID; renaming either changes the property name that name-based bean tools see.
     */
    private Long videoID;
    private String videoName;
    private String video;
    private String sound;
    private String soundEffect;
    private String subtitle;
    private String videoPic;
    private String description;
    private String summary;
    private Date created;
    /**
     * created is a Date but starttime is a String, so no date parsing or format check happens on
     * starttime; DubVideoStatic holds its start time as a Date, so copying between the two needs
     * an explicit conversion.
     */
    private String starttime;
    /**
     * Stored as given: no range is enforced, and null stays possible because it is an Integer.
     */
    private Integer difficulty;
    private String source;
    private String crowd;
    private String label;
    private String keyWord;
    private String copyrighter;
    /**
     * Both counts are Integer, so null is possible and unboxing it in arithmetic throws
     * NullPointerException; the setters overwrite the value rather than add to it.
     */
    private Integer playCount;
    private Integer dubCount;
    /**
     * Spelled isteacher here but isTeach in DubVideoStatic, giving getIsteacher versus getIsTeach,
     * so copying by property name between the classes will not pair them; the same holds for
     * sentcount and sentCount.
     */
    private Integer isteacher;
    private Integer assigntime;
    private Integer sentcount;
    private Integer timelength;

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

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getSoundEffect() {
        return soundEffect;
    }

    public void setSoundEffect(String soundEffect) {
        this.soundEffect = soundEffect;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Returns the stored Date itself, not a copy, so changes a caller makes through setTime show
     * up in this object.
     */
    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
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

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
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
}
