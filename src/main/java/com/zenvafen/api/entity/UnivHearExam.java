/*
 * One university listening exam: id, teacher, title, description, type, hear paper, start and end
 * times, and the net exam and recommended flags.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Describes one listening exam as a mutable serializable bean: id, teacher, title, description,
 * exam type, hear paper id, a start and end time, and two Integer flags. There is no constructor
 * or check, so every field starts null.
 */
public class UnivHearExam implements Serializable {
    private static final long serialVersionUID = 70554L;
    private Integer examId;
    private Long teacherId;
    private String title;
    private String description;
    private String examType;
    /**
     * Same Integer type as hearPaperId in UnivHearAnswer and UnivHearPaperAuth, so these ids
     * compare with equals across the three classes.
     */
    private Integer hearPaperId;
    private Date startTime;
    private Date endTime;
    /**
     * isNetExam and isRecommend are Integers, not booleans. Any number or null is stored, and no
     * values are defined here.
     */
    private Integer isNetExam;
    private Integer isRecommend;

    public Integer getExamId() {
        return examId;
    }

    public void setExamId(Integer examId) {
        this.examId = examId;
    }

    public Long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Long teacherId) {
        this.teacherId = teacherId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExamType() {
        return examType;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public Integer getHearPaperId() {
        return hearPaperId;
    }

    public void setHearPaperId(Integer hearPaperId) {
        this.hearPaperId = hearPaperId;
    }

    /**
     * Returns the stored Date itself, so a caller that changes it changes this exam's start time.
     * Nothing keeps it before endTime.
     */
    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Integer getIsNetExam() {
        return isNetExam;
    }

    public void setIsNetExam(Integer isNetExam) {
        this.isNetExam = isNetExam;
    }

    public Integer getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(Integer isRecommend) {
        this.isRecommend = isRecommend;
    }
}
