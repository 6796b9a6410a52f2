/*
 * Carries one lesson's data as a plain bean whose getters return what the matching setters last
 * stored, with no logic linking fields. Several fields start with values rather than null: number
 * and studentNum start at 0, studentScore is a primitive double at 0.0, audioUrl starts non-null
 * and followSentenceMark starts false. Because it implements Serializable, its state can be
 * written by Java serialization.
 */
package com.zenvafen.api.dto.Lesson;

import java.io.Serializable;

import org.apache.ibatis.type.Alias;

/**
 * Registers the MyBatis type alias that mapper files use to name this class, so renaming the
 * string means changing every mapping that refers to it.
 */
@Alias("WechatLessonDTO")
public class WechatLessonDTO implements Serializable{
	
	private Integer lessonId;
	private Integer assignDetailId;
	private Integer assignmentId;
	private Integer areaId;
	private Integer number=0;
	private String assignType;
	private String lessonName;
	private Integer lessonOrderId;
	private Integer studentNum=0;
	/**
	 * This is a primitive double, so the score can never be null, and an unset score reads as 0.0,
	 * which cannot be told apart from a real zero.
	 */
	private double studentScore=0;
	private String audioUrl="";
	//成就id
	private Long achivementId;
	
	//课程是否配置逐句跟读
	private Boolean followSentenceMark=false;
	
	public Boolean getFollowSentenceMark() {
		return followSentenceMark;
	}

	/**
	 * Accepts null, which replaces the false default, so code reading the flag has to allow for a
	 * null Boolean.
	 */
	public void setFollowSentenceMark(Boolean followSentenceMark) {
		this.followSentenceMark = followSentenceMark;
	}

	public double getStudentScore() {
		return studentScore;
	}

	public void setStudentScore(double studentScore) {
		this.studentScore = studentScore;
	}

	public String getAudioUrl() {
		return audioUrl;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	public Long getAchivementId() {
		return achivementId;
	}

	public void setAchivementId(Long achivementId) {
		this.achivementId = achivementId;
	}

	public Integer getStudentNum() {
		return studentNum;
	}

	public void setStudentNum(Integer studentNum) {
		this.studentNum = studentNum;
	}

	public Integer getAssignDetailId() {
		return assignDetailId;
	}

	public void setAssignDetailId(Integer assignDetailId) {
		this.assignDetailId = assignDetailId;
	}

	public Integer getAssignmentId() {
		return assignmentId;
	}

	public void setAssignmentId(Integer assignmentId) {
		this.assignmentId = assignmentId;
	}

	public Integer getAreaId() {
		return areaId;
	}

	public void setAreaId(Integer areaId) {
		this.areaId = areaId;
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public String getAssignType() {
		return assignType;
	}

	public void setAssignType(String assignType) {
		this.assignType = assignType;
	}

	public Integer getLessonId() {
		return lessonId;
	}

	public void setLessonId(Integer lessonId) {
		this.lessonId = lessonId;
	}

	public String getLessonName() {
		return lessonName;
	}

	public void setLessonName(String lessonName) {
		this.lessonName = lessonName;
	}

	public Integer getLessonOrderId() {
		return lessonOrderId;
	}

	public void setLessonOrderId(Integer lessonOrderId) {
		this.lessonOrderId = lessonOrderId;
	}
}
