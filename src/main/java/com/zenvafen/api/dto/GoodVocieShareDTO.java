/*
 * Serializable bundle of a user's assignment progress and score figures, matching
 * FinishAssignStatDTO field for field in their common part, plus the user's name, a recognize
 * code, an update remark and a 0/1 flag. It carries no behaviour: each getter returns the stored
 * field and each setter overwrites it without checks, and all fields start null. Unlike
 * FinishAssignStatDTO it has no MyBatis alias and lacks jcontent and the unaveraged accuracy,
 * fluent and integrity fields.
 */
package com.zenvafen.api.dto;

import com.zenvafen.api.dto.Lesson.BookDTO;

import java.io.Serializable;
import java.util.Date;

public class GoodVocieShareDTO implements Serializable{
	private static final long serialVersionUID = 949310113716527354L;
	private Long uid;
	private Integer assignmentId;
	private String content;
	private Integer lessonCount;
	private Integer completeCount;
	private Date created;
	/**
	 * howmuch has no comment here; in FinishAssignStatDTO the same field is labelled as the user's
	 * ranking.
	 */
	private Integer howmuch;
	private Double maxScore;
	private Double avgScore;
	private Integer areaId;
	private String uuid;
	private Integer isSign;
	private Double avgAccuracy;
	private Double avgFluent;
	private Double avgIntegrity;
	 
	/**
	 * An Integer, so a fractional rate cannot be held.
	 */
	private Integer completeRate;
	/**
	 * Kept by reference, so changes made to the BookDTO after setBookDTO show through this object.
	 */
	private BookDTO bookDTO;
	private String userName;
	private String recognizeCode;
	
	
	/**更新备注*/
	private String remark;
	/**当前课程进度是否是过关学习计划的进度*/
	private Integer overdueStudyplaceIsUsing;//0:否   1是
	
	public BookDTO getBookDTO() {
		return bookDTO;
	}
	public void setBookDTO(BookDTO bookDTO) {
		this.bookDTO = bookDTO;
	}
	public Integer getCompleteRate() {
		return completeRate;
	}
	public void setCompleteRate(Integer completeRate) {
		this.completeRate = completeRate;
	}
	/**
	 * Returns the flag as stored; the field comment lists 0 and 1, but nothing here rejects other
	 * values or null.
	 */
	public Integer getOverdueStudyplaceIsUsing() {
		return overdueStudyplaceIsUsing;
	}
	public void setOverdueStudyplaceIsUsing(Integer overdueStudyplaceIsUsing) {
		this.overdueStudyplaceIsUsing = overdueStudyplaceIsUsing;
	}
	public String getRemark() {
		return remark;
	}
	/**
	 * Stores the remark as given, null included.
	 */
	public void setRemark(String remark) {
		this.remark = remark;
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
	public Double getMaxScore() {
		return maxScore;
	}
	public void setMaxScore(Double maxScore) {
		this.maxScore = maxScore;
	}
	public Double getAvgScore() {
		return avgScore;
	}
	public void setAvgScore(Double avgScore) {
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
	public void setIsSign(Integer isSign) {
		this.isSign = isSign;
	}
	public Double getAvgAccuracy() {
		return avgAccuracy;
	}
	public void setAvgAccuracy(Double avgAccuracy) {
		this.avgAccuracy = avgAccuracy;
	}
	public Double getAvgFluent() {
		return avgFluent;
	}
	public void setAvgFluent(Double avgFluent) {
		this.avgFluent = avgFluent;
	}
	public Double getAvgIntegrity() {
		return avgIntegrity;
	}
	public void setAvgIntegrity(Double avgIntegrity) {
		this.avgIntegrity = avgIntegrity;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getRecognizeCode() {
		return recognizeCode;
	}
	public void setRecognizeCode(String recognizeCode) {
		this.recognizeCode = recognizeCode;
	}
}
