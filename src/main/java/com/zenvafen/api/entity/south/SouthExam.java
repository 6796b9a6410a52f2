/*
 * One south exam set by a teacher: id, title, description, its exam papers (a JSON text), the
 * paper count, the time allowed, and its creation, start and end times. Registered with MyBatis
 * as SouthExam.
 */
package com.zenvafen.api.entity.south;

import java.io.Serializable;
import java.util.Date;

import org.apache.ibatis.type.Alias;

@Alias("SouthExam")
public class SouthExam implements Serializable {
    private static final long serialVersionUID = 70554L;
    private Integer examId;
    private Long teacherId;
    private String title;
    private String description;
    private String exampapers;
    private Integer examPaperCount;
    private Integer assigntime;
    private Date created;
    private Date startTime;
    private Date endTime;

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

    public String getExampapers() {
        return exampapers;
    }

    public void setExampapers(String exampapers) {
        this.exampapers = exampapers;
    }

    public Integer getExamPaperCount() {
        return examPaperCount;
    }

    public void setExamPaperCount(Integer examPaperCount) {
        this.examPaperCount = examPaperCount;
    }

    public Integer getAssigntime() {
        return assigntime;
    }

    public void setAssigntime(Integer assigntime) {
        this.assigntime = assigntime;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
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

    /**
     * Returns a new SouthExam with every field unset; callers fill it before each insert.
     */
    public static SouthExam getDefaultSouthExam() {
        return new SouthExam();
    }
}
