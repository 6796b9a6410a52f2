/*
 * Carries one user's result summary for an exam paper, including scores, an average, a count and
 * two timestamps. The MyBatis @Alias annotation registers it under the short name FinishExamStat,
 * so mapper files can name it without its package. All accessors are plain field reads and writes.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

import org.apache.ibatis.type.Alias;

@Alias("FinishExamStat")
public class FinishExamStat implements Serializable{

	private static final long serialVersionUID = -5232969531210743153L;
	
	private Long uid;
	private Integer examId;
	private Integer examPaperId;
	/**
	 * Scores use boxed Double, unlike ExamAnswer's primitive doubles, so a missing value stays
	 * null. Unboxing it, for example double d = s.getScore(), throws NullPointerException.
	 */
	private Double score;
	private Double trueScore;
	private Integer areaId;
	private Integer howMuch;
	private Double avgScore;
	private Date maxScoreTime;
	private Date lastTime;
	/**
	 * Stored and returned as an opaque String; this class does not parse it.
	 */
	private String bigQuesScore;
	
	public Long getUid() {
		return uid;
	}
	public void setUid(Long uid) {
		this.uid = uid;
	}
	public Integer getExamId() {
		return examId;
	}
	public void setExamId(Integer examId) {
		this.examId = examId;
	}
	public Integer getExamPaperId() {
		return examPaperId;
	}
	public void setExamPaperId(Integer examPaperId) {
		this.examPaperId = examPaperId;
	}
	public Double getScore() {
		return score;
	}
	public void setScore(Double score) {
		this.score = score;
	}
	public Double getTrueScore() {
		return trueScore;
	}
	public void setTrueScore(Double trueScore) {
		this.trueScore = trueScore;
	}
	public Integer getAreaId() {
		return areaId;
	}
	public void setAreaId(Integer areaId) {
		this.areaId = areaId;
	}
	public Integer getHowMuch() {
		return howMuch;
	}
	public void setHowMuch(Integer howMuch) {
		this.howMuch = howMuch;
	}
	public Double getAvgScore() {
		return avgScore;
	}
	public void setAvgScore(Double avgScore) {
		this.avgScore = avgScore;
	}
	public Date getMaxScoreTime() {
		return maxScoreTime;
	}
	public void setMaxScoreTime(Date maxScoreTime) {
		this.maxScoreTime = maxScoreTime;
	}
	public Date getLastTime() {
		return lastTime;
	}
	public void setLastTime(Date lastTime) {
		this.lastTime = lastTime;
	}
	public String getBigQuesScore() {
		return bigQuesScore;
	}
	public void setBigQuesScore(String bigQuesScore) {
		this.bigQuesScore = bigQuesScore;
	}
	
}
