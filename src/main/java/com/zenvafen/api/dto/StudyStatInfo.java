/*
 * Gathers one user's study statistics for display: identity fields beside total counts, total time
 * and an average score. Nothing here computes or checks the numbers. Whether avgScore agrees with
 * totalNum and the other totals depends entirely on whoever fills the object.
 */
package com.zenvafen.api.dto;

/**  
 * @ClassName StudyStatInfo   
 * @Description 学习统计数据
 */
public class StudyStatInfo {

	/**
	 * uid is a boxed Long, so compare ids with equals rather than ==. Boxed values outside the
	 * small cached range are different objects even when equal.
	 */
	private Long uid;
	
	private String recognizeCode;
	
	private String trueName;
	
	private String nickname;
	
	/**
	 * The totals are boxed Integers and stay null until set. Unboxing one in arithmetic before it
	 * is set throws NullPointerException.
	 */
	private Integer totalTime;
	
	private Integer totalNum;
	
	/**
	 * avgScore is a primitive and defaults to 0.0. A user with a real zero average and a user
	 * whose average was never set read the same.
	 */
	private double avgScore;
	
	private Integer totalLesson;
	
	private Integer totalAssign;

	/**
	 * @return the uid
	 */
	public Long getUid() {
		return uid;
	}

	/**
	 * @param uid the uid to set
	 */
	public void setUid(Long uid) {
		this.uid = uid;
	}

	/**
	 * @return the recognizeCode
	 */
	public String getRecognizeCode() {
		return recognizeCode;
	}

	/**
	 * @param recognizeCode the recognizeCode to set
	 */
	public void setRecognizeCode(String recognizeCode) {
		this.recognizeCode = recognizeCode;
	}

	/**
	 * @return the trueName
	 */
	public String getTrueName() {
		return trueName;
	}

	/**
	 * @param trueName the trueName to set
	 */
	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	/**
	 * @return the nickname
	 */
	public String getNickname() {
		return nickname;
	}

	/**
	 * @param nickname the nickname to set
	 */
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * @return the totalTime
	 */
	public Integer getTotalTime() {
		return totalTime;
	}

	/**
	 * @param totalTime the totalTime to set
	 */
	public void setTotalTime(Integer totalTime) {
		this.totalTime = totalTime;
	}

	/**
	 * @return the totalNum
	 */
	public Integer getTotalNum() {
		return totalNum;
	}

	/**
	 * @param totalNum the totalNum to set
	 */
	public void setTotalNum(Integer totalNum) {
		this.totalNum = totalNum;
	}

	/**
	 * @return the avgScore
	 */
	public double getAvgScore() {
		return avgScore;
	}

	/**
	 * @param avgScore the avgScore to set
	 */
	public void setAvgScore(double avgScore) {
		this.avgScore = avgScore;
	}

	/**
	 * @return the totalLesson
	 */
	public Integer getTotalLesson() {
		return totalLesson;
	}

	/**
	 * @param totalLesson the totalLesson to set
	 */
	public void setTotalLesson(Integer totalLesson) {
		this.totalLesson = totalLesson;
	}

	/**
	 * @return the totalAssign
	 */
	public Integer getTotalAssign() {
		return totalAssign;
	}

	/**
	 * @param totalAssign the totalAssign to set
	 */
	public void setTotalAssign(Integer totalAssign) {
		this.totalAssign = totalAssign;
	}
}
