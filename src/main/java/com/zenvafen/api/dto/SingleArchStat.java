/*
 * Holds one lesson's result record as plain mutable state. The setters store values and the
 * getters return them unchanged, with no checks and no derived fields.
 */
package com.zenvafen.api.dto;

import java.util.Date;

/**  
 * @ClassName SingleArchStat   
 * @Description 单个关卡成绩
 */
public class SingleArchStat {

	private Integer lessonId;
	
	/**
	 * pointCaseType is a boxed Integer, so it stays null until set, while score cannot be null.
	 */
	private Integer pointCaseType;
	
	/**
	 * score is a primitive double that reads 0.0 before setScore is called, so an unset score
	 * looks the same as a real zero.
	 */
	private double score;
	
	/**
	 * The Date is stored and returned by reference, so changing the caller's Date object
	 * afterwards also changes this record.
	 */
	private Date lastTime;
	
	private String achiveType;

	/**
	 * @return the lessonId
	 */
	public Integer getLessonId() {
		return lessonId;
	}

	/**
	 * @param lessonId the lessonId to set
	 */
	public void setLessonId(Integer lessonId) {
		this.lessonId = lessonId;
	}

	/**
	 * @return the pointCaseType
	 */
	public Integer getPointCaseType() {
		return pointCaseType;
	}

	/**
	 * @param pointCaseType the pointCaseType to set
	 */
	public void setPointCaseType(Integer pointCaseType) {
		this.pointCaseType = pointCaseType;
	}

	/**
	 * @return the score
	 */
	public double getScore() {
		return score;
	}

	/**
	 * @param score the score to set
	 */
	public void setScore(double score) {
		this.score = score;
	}

	/**
	 * @return the lastTime
	 */
	public Date getLastTime() {
		return lastTime;
	}

	/**
	 * @param lastTime the lastTime to set
	 */
	public void setLastTime(Date lastTime) {
		this.lastTime = lastTime;
	}

	/**
	 * @return the achiveType
	 */
	public String getAchiveType() {
		return achiveType;
	}

	/**
	 * @param achiveType the achiveType to set
	 */
	public void setAchiveType(String achiveType) {
		this.achiveType = achiveType;
	}
}
