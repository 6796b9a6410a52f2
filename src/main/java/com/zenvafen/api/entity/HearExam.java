/*
 * A listening exam a teacher sets: type, title, description, the paper, whether it is a net exam or
 * recommended, and its time window.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Plain mutable bean: every field is a wrapper or reference type, so each is null until its setter
 * runs, and code that unboxes an id or flag must check for null first.
 */
public class HearExam implements Serializable {
    /**
     * Declared explicitly so serialized exams stay readable after compatible edits to the class;
     * changing the number makes earlier serialized forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = -6061771123526424840L;
    private Integer examId;
    private String examType;
    private String title;
    private String description;
    /**
     * Has the same name and Integer type as HearPaper's id field, so it can hold a HearPaper id.
     */
    private Integer hearPaperId;
    /**
     * Flags are Integer, not boolean, so null (never set) can occur alongside whatever values
     * callers store.
     */
    private Integer isNetExam;
    private Integer isRecommend;
    private Long teacherId;
    /**
     * The setters keep the caller's Date object itself and the getters return it, so mutating a
     * returned Date changes this exam's window; no order between startTime and endTime is enforced
     * here.
     */
    private Date startTime;
    private Date endTime;

    public Integer getExamId() {
        return examId;
    }

    public void setExamId(Integer examId) {
        this.examId = examId;
    }

    public String getExamType() {
        return examType;
    }

    public void setExamType(String examType) {
        this.examType = examType;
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

    public Integer getHearPaperId() {
        return hearPaperId;
    }

    public void setHearPaperId(Integer hearPaperId) {
        this.hearPaperId = hearPaperId;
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

    public Long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Long teacherId) {
        this.teacherId = teacherId;
    }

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
}
