/*
 * A model (mock) exam: title, description, its papers (JSON text) and their count, oral flag, guid,
 * batch code, the teacher and the time window.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Mutable bean whose fields all start null; an exam refers to its papers only through the
 * examPapers text, not through object references.
 */
public class ModelExam implements Serializable {
    private static final long serialVersionUID = -8797168222395866403L;
    private Integer examId;
    private String title;
    private String description;
    /**
     * Set independently of examPapers: neither setter updates the other, so a caller that changes
     * the paper list must also set this count to keep the two in step.
     */
    private Integer examPaperCount;
    private String examPapers;
    /**
     * Integer flag, so null (never set) can occur besides the stored values.
     */
    private Integer isOral;
    /**
     * examGuid and batchCode are free text here; the class neither generates nor checks them.
     */
    private String examGuid;
    private String batchCode;
    private Long teacherId;
    /**
     * The Date objects passed in are stored by reference and returned as the same objects, so
     * changing a returned Date alters this exam; no order between start and end is enforced.
     */
    private Date startTime;
    private Date endTime;

    public Integer getExamId() {
        return examId;
    }

    public void setExamId(Integer examId) {
        this.examId = examId;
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

    public Integer getExamPaperCount() {
        return examPaperCount;
    }

    public void setExamPaperCount(Integer examPaperCount) {
        this.examPaperCount = examPaperCount;
    }

    public String getExamPapers() {
        return examPapers;
    }

    public void setExamPapers(String examPapers) {
        this.examPapers = examPapers;
    }

    public Integer getIsOral() {
        return isOral;
    }

    public void setIsOral(Integer isOral) {
        this.isOral = isOral;
    }

    public String getExamGuid() {
        return examGuid;
    }

    public void setExamGuid(String examGuid) {
        this.examGuid = examGuid;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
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
