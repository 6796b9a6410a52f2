/*
 * Holds a user's identity together with assignment counts and score aggregates as a plain MyBatis
 * result bean. It has no logic. Each private field is reached only through its getter and setter
 * pair, which store and return values as given.
 */
package com._3e.entity;

import java.util.Date;

import org.apache.ibatis.type.Alias;

/**
 * Registers the MyBatis type alias FinishAssignStat, so mapper XML can name this class by that
 * short string instead of its full package path. Renaming the alias breaks any mapping that uses
 * it.
 */
@Alias("FinishAssignStat")
public class FinishAssignStat {
    private Long uid;//用户id
    private String  studentName;
    private Integer assignmentId;//作业id
    private String  content;//作业内容
    private Integer lessonCount;//作业数
    /**
     * Kept independent of lessonCount. The setters enforce no relation between the two counts, so
     * any completion ratio is computed and checked by the caller.
     */
    private Integer completeCount;//完成数
    private Date created;//创建日期
    private Integer howMuch;//占比例
    /**
     * The five score fields are primitive doubles, so scores that were never set read as 0.0
     * rather than null. This differs from the Integer and Long fields, and here a zero score
     * cannot be told apart from a missing one.
     */
    private double avgAccuracy;
    private double avgFluent;
    private double avgIntegrity;
    private double maxScore;
    private double avgScore;
    private Integer areaId;
    private String uuid;
    /**
     * Integer rather than boolean, so it can be null when unset as well as hold any numeric flag
     * value.
     */
    private Integer isSign;
    private String recognizeCode;//孩子唯一码

    public String getRecognizeCode() {
        return recognizeCode;
    }

    public void setRecognizeCode(String recognizeCode) {
        this.recognizeCode = recognizeCode;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Integer getAssignmentId() {
        return assignmentId;
    }

    public void setAssignmentId(Integer assignmentId) {
        this.assignmentId = assignmentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getLessonCount() {
        return lessonCount;
    }

    public void setLessonCount(Integer lessonCount) {
        this.lessonCount = lessonCount;
    }

    public Integer getCompleteCount() {
        return completeCount;
    }

    public void setCompleteCount(Integer completeCount) {
        this.completeCount = completeCount;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Integer getHowMuch() {
        return howMuch;
    }

    public void setHowMuch(Integer howMuch) {
        this.howMuch = howMuch;
    }

    public double getAvgAccuracy() {
        return avgAccuracy;
    }

    public void setAvgAccuracy(double avgAccuracy) {
        this.avgAccuracy = avgAccuracy;
    }

    public double getAvgFluent() {
        return avgFluent;
    }

    public void setAvgFluent(double avgFluent) {
        this.avgFluent = avgFluent;
    }

    public double getAvgIntegrity() {
        return avgIntegrity;
    }

    public void setAvgIntegrity(double avgIntegrity) {
        this.avgIntegrity = avgIntegrity;
    }

    public double getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(double maxScore) {
        this.maxScore = maxScore;
    }

    public double getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(double avgScore) {
        this.avgScore = avgScore;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Integer getIsSign() {
        return isSign;
    }

    /**
     * Stores the value unchanged, with no check that limits it to particular flag values.
     */
    public void setIsSign(Integer isSign) {
        this.isSign = isSign;
    }
}
