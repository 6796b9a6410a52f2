/*
 * The fixed data of a dubbing video: media files, descriptive text, the people who made it,
 * difficulty and other metadata, type, status, priority, teaching flag, assign time, sentence
 * count, length, creation and start time.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * DubVideoStaticDecorater extends this class, so any field, accessor or serialization change here
 * also changes that subclass and its serialized form; no counters live here, they sit in
 * DubVideoDynamic and in the subclass's playcount.
 */
public class DubVideoStatic implements Serializable {
    /**
     * Fixed explicitly so that serialized instances stay readable after compatible changes such as
     * added fields, which read back as null; changing this value makes previously serialized
     * instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 2417133457855035777L;
    /**
     * Uses the same videoID capitalisation as DubVideo and DubVideoDynamic, so all three classes
     * expose the same videoID bean property.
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
    /**
     * The uploader, interpreter, reviser and producer fields are free-form strings with no format
     * or existence check.
     */
    private String uploader;
    private String interpreter;
    private String reviser;
    private String producer;
    /**
     * Stored as given, with no range enforced, and it may be null; unboxing null, for example in a
     * comparison with an int, throws NullPointerException.
     */
    private Integer difficulty;
    private String source;
    private String copyrighter;
    private String crowd;
    /**
     * A plain String with no fixed set of values checked here.
     */
    private String type;
    private String label;
    private String keyWord;
    /**
     * status and priority are Integer, so each may be null and neither is range-checked; compare
     * them with equals, since == compares Integer references outside the small cached range.
     */
    private Integer status;
    private Integer priority;
    /**
     * Spelled isTeach here but isteacher in DubVideo, and sentCount here versus sentcount there,
     * so the bean properties differ and copying by property name between the two classes skips
     * these fields.
     */
    private Integer isTeach;
    /**
     * assigntime and timelength keep all-lowercase names, giving getAssigntime and getTimelength,
     * the same accessor names DubVideo uses.
     */
    private Integer assigntime;
    private Integer sentCount;
    private Integer timelength;
    private Date created;
    /**
     * A Date here while DubVideo keeps starttime as a String, so moving a value between them needs
     * an explicit conversion and format.
     */
    private Date startTime;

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

    public String getUploader() {
        return uploader;
    }

    public void setUploader(String uploader) {
        this.uploader = uploader;
    }

    public String getInterpreter() {
        return interpreter;
    }

    public void setInterpreter(String interpreter) {
        this.interpreter = interpreter;
    }

    public String getReviser() {
        return reviser;
    }

    public void setReviser(String reviser) {
        this.reviser = reviser;
    }

    public String getProducer() {
        return producer;
    }

    public void setProducer(String producer) {
        this.producer = producer;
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

    public String getCopyrighter() {
        return copyrighter;
    }

    public void setCopyrighter(String copyrighter) {
        this.copyrighter = copyrighter;
    }

    public String getCrowd() {
        return crowd;
    }

    public void setCrowd(String crowd) {
        this.crowd = crowd;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Integer getIsTeach() {
        return isTeach;
    }

    public void setIsTeach(Integer isTeach) {
        this.isTeach = isTeach;
    }

    public Integer getAssigntime() {
        return assigntime;
    }

    public void setAssigntime(Integer assigntime) {
        this.assigntime = assigntime;
    }

    public Integer getSentCount() {
        return sentCount;
    }

    public void setSentCount(Integer sentCount) {
        this.sentCount = sentCount;
    }

    public Integer getTimelength() {
        return timelength;
    }

    public void setTimelength(Integer timelength) {
        this.timelength = timelength;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    /**
     * Returns the stored Date itself, not a copy, so a caller's setTime on it changes this entity;
     * setStartTime and setCreated likewise keep the caller's reference.
     */
    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }
}
