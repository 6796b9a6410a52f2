/*
 * Holds per-user completion statistics for an assignment as a Serializable bean: lesson counts, a
 * completion count, max and average scores and several identifying strings. Every accessor is a
 * direct read or write with no validation. Nothing here relates the counts to each other, so
 * finLessonCount is never checked against lessonCount.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

public class FinishAssignStat implements Serializable {
	/**
	 * Must stay unchanged for earlier serialized instances to deserialize into this class.
	 */
	private static final long serialVersionUID = -4309617867610297818L;
	private Long uid;
    private Integer assignmentId;
    private String content;
    private Integer lessonCount;
    /**
     * This is the only counter with a default. A new instance reports finLessonCount 0, while
     * lessonCount, completeCount and howmuch read null until set.
     */
    private Integer finLessonCount = 0;
    private Integer completeCount;
    /**
     * setCreated keeps the caller's Date object rather than a copy.
     */
    private Date created;
    private Integer howmuch;
    /**
     * Both are primitive doubles, so they start at 0.0 and cannot express a missing value.
     */
    private double maxScore;
    private double avgScore;
    private Integer areaid;
    private String uuid;
    private Integer isSign;
    private String recognizeCode;
    private String jcontent;
    
    /**
     * The accessors for these two string fields come first but behave like the rest: plain
     * assignment, with null accepted.
     */
    public String getRecognizeCode() {
		return recognizeCode;
	}
	public void setRecognizeCode(String recognizeCode) {
		this.recognizeCode = recognizeCode;
	}
	public String getJcontent() {
		return jcontent;
	}
	public void setJcontent(String jcontent) {
		this.jcontent = jcontent;
	}
	public Integer getFinLessonCount() {
		return finLessonCount;
	}
	public void setFinLessonCount(Integer finLessonCount) {
		this.finLessonCount = finLessonCount;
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
	public Integer getHowmuch() {
		return howmuch;
	}
	public void setHowmuch(Integer howmuch) {
		this.howmuch = howmuch;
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
	public Integer getAreaid() {
		return areaid;
	}
	public void setAreaid(Integer areaid) {
		this.areaid = areaid;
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
	public void setIsSign(Integer isSign) {
		this.isSign = isSign;
	}
}
