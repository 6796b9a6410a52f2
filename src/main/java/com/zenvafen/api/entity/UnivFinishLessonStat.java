/*
 * A per-user, per-unit daily lesson summary: a content string, the day's lesson count and
 * completed count, the date, a howmuch value, the highest and average scores, and the row's
 * partition number, held in plain serializable fields.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

public class UnivFinishLessonStat implements Serializable{

	private static final long serialVersionUID = -2147643680518425463L;

	/**
	 * The only constructor takes no arguments, so instances start empty and are filled through the
	 * setters.
	 */
	public UnivFinishLessonStat(){
		
	}
	
	private Long uid;
	
	private Integer unitId;
	
	private String content;
	
	/**
	 * 当天的课数
	 */
	private Integer lessonCount;
	
	/**
	 * 当天完成的数量
	 */
	private Integer completeCount;
	
	
	/**
	 * 日期
	 */
	private Date created;
	
	/**
	 * 花费
	 */
	private Integer howmuch;
	
	/**
	 * 最高分
	 */
	private double maxScore;
	
	/**
	 * 平均分
	 */
	private double avgScore;

	/**
	 * 本行数据所在分区
	 */
	private Integer areaid;

	public Integer getAreaid() {
		return areaid;
	}

	public void setAreaid(Integer areaid) {
		this.areaid = areaid;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}
	
	public Long getUid() {
		return uid;
	}
	
	public void setUnitId(Integer unitId) {
		this.unitId = unitId;
	}
	
	public Integer getUnitId() {
		return unitId;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public String getContent() {
		return content;
	}
	
	public void setLessonCount(Integer lessonCount) {
		this.lessonCount = lessonCount;
	}
	
	public Integer getLessonCount() {
		return lessonCount;
	}
	
	/**
	 * completeCount is stored independently of lessonCount; nothing here stops it from being
	 * larger.
	 */
	public void setCompleteCount(Integer completeCount) {
		this.completeCount = completeCount;
	}
	
	public Integer getCompleteCount() {
		return completeCount;
	}
	
	public void setCreated(Date created) {
		this.created = created;
	}
	
	public Date getCreated() {
		return created;
	}
	
	public void setHowmuch(Integer howmuch) {
		this.howmuch = howmuch;
	}
	
	public Integer getHowmuch() {
		return howmuch;
	}
	
	/**
	 * maxScore and avgScore are primitive double, so they read as 0.0 when unset; nothing here
	 * computes them or checks that avgScore does not exceed maxScore.
	 */
	public void setMaxScore(double maxScore) {
		this.maxScore = maxScore;
	}
	
	public double getMaxScore() {
		return maxScore;
	}
	
	public void setAvgScore(double avgScore) {
		this.avgScore = avgScore;
	}
	
	public double getAvgScore() {
		return avgScore;
	}

	
}
