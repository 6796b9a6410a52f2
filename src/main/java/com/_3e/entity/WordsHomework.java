/*
 * Carries one words-homework record as a plain MyBatis bean, with ids, descriptive text, the word
 * list and its brief form, counts, start, end and delay times, status, timestamps, an abort flag,
 * and a completion count and rate. Every field is a wrapper or reference type, so each may be null
 * until set. The getters and setters store and return values without checks.
 */
package com._3e.entity;

import java.util.Date;

import org.apache.ibatis.type.Alias;

/**
 * Registers the MyBatis alias WordsHomeworkEntity, which differs from the class name, so mapper
 * XML must refer to this type by that exact string.
 */
@Alias("WordsHomeworkEntity")
public class WordsHomework {
    private Long wordsHomeworkId;
    private Long creatorId;
    private Long classesId;
    private String homeworkDescription;
    private String homeworkContent;
    private Integer homeworkType;
    private String studyType;
    /**
     * homeworkWords and homeworkWordsBrief are independent strings. Nothing here derives one from
     * the other, so changing one leaves the other as it was.
     */
    private String homeworkWords;
    private String homeworkWordsBrief;
    /**
     * Set on its own and never computed from homeworkWords.
     */
    private Integer wordsCount;
    private Integer exerciseCount;
    private Date homeworkStartTime;
    private Date homeworkEndTime;
    /**
     * A third Date beside the start and end times; no ordering among the three is checked here.
     */
    private Date delayTime;
    private Integer homeworkPlatformType;
    private Integer wordsHomeworkStatus;
    private Date creatTime;
    private Date updateTime;
    private Integer isAborted;
    private Integer assignTime;
    private Integer completeCount;
    /**
     * A String while completeCount is an Integer, so any rate kept here is text supplied by
     * whoever calls the setter, not a value computed from completeCount.
     */
    private String completeRate;

    public String getCompleteRate() {
        return completeRate;
    }

    public void setCompleteRate(String completeRate) {
        this.completeRate = completeRate;
    }

    public Integer getCompleteCount() {
        return completeCount;
    }

    public void setCompleteCount(Integer completeCount) {
        this.completeCount = completeCount;
    }

    /**
     * No equals or hashCode is defined, so two instances with the same wordsHomeworkId count as
     * distinct in sets and maps.
     */
    public Long getWordsHomeworkId() {
        return wordsHomeworkId;
    }

    public void setWordsHomeworkId(Long wordsHomeworkId) {
        this.wordsHomeworkId = wordsHomeworkId;
    }

    public Long getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(Long creatorId) {
        this.creatorId = creatorId;
    }

    public Long getClassesId() {
        return classesId;
    }

    public void setClassesId(Long classesId) {
        this.classesId = classesId;
    }

    public String getHomeworkDescription() {
        return homeworkDescription;
    }

    public void setHomeworkDescription(String homeworkDescription) {
        this.homeworkDescription = homeworkDescription;
    }

    public String getHomeworkContent() {
        return homeworkContent;
    }

    public void setHomeworkContent(String homeworkContent) {
        this.homeworkContent = homeworkContent;
    }

    public Integer getHomeworkType() {
        return homeworkType;
    }

    public void setHomeworkType(Integer homeworkType) {
        this.homeworkType = homeworkType;
    }

    public String getStudyType() {
        return studyType;
    }

    public void setStudyType(String studyType) {
        this.studyType = studyType;
    }

    public String getHomeworkWords() {
        return homeworkWords;
    }

    public void setHomeworkWords(String homeworkWords) {
        this.homeworkWords = homeworkWords;
    }

    public String getHomeworkWordsBrief() {
        return homeworkWordsBrief;
    }

    public void setHomeworkWordsBrief(String homeworkWordsBrief) {
        this.homeworkWordsBrief = homeworkWordsBrief;
    }

    public Integer getWordsCount() {
        return wordsCount;
    }

    public void setWordsCount(Integer wordsCount) {
        this.wordsCount = wordsCount;
    }

    public Integer getExerciseCount() {
        return exerciseCount;
    }

    public void setExerciseCount(Integer exerciseCount) {
        this.exerciseCount = exerciseCount;
    }

    public Date getHomeworkStartTime() {
        return homeworkStartTime;
    }

    public void setHomeworkStartTime(Date homeworkStartTime) {
        this.homeworkStartTime = homeworkStartTime;
    }

    public Date getHomeworkEndTime() {
        return homeworkEndTime;
    }

    public void setHomeworkEndTime(Date homeworkEndTime) {
        this.homeworkEndTime = homeworkEndTime;
    }

    public Date getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(Date delayTime) {
        this.delayTime = delayTime;
    }

    public Integer getHomeworkPlatformType() {
        return homeworkPlatformType;
    }

    public void setHomeworkPlatformType(Integer homeworkPlatformType) {
        this.homeworkPlatformType = homeworkPlatformType;
    }

    public Integer getWordsHomeworkStatus() {
        return wordsHomeworkStatus;
    }

    public void setWordsHomeworkStatus(Integer wordsHomeworkStatus) {
        this.wordsHomeworkStatus = wordsHomeworkStatus;
    }

    public Date getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(Date creatTime) {
        this.creatTime = creatTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * isAborted is an Integer flag, so it can be null as well as any numeric value, and
     * setIsAborted applies no range check.
     */
    public Integer getIsAborted() {
        return isAborted;
    }

    public void setIsAborted(Integer isAborted) {
        this.isAborted = isAborted;
    }

    public Integer getAssignTime() {
        return assignTime;
    }

    /**
     * assignTime is an Integer, unlike the Date time fields, and is stored exactly as given.
     */
    public void setAssignTime(Integer assignTime) {
        this.assignTime = assignTime;
    }

}
