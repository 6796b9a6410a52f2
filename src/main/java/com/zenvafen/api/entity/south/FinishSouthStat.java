/*
 * Holds one record of uid, exam and paper ids, score figures, the howmuch value, two timestamps
 * and a string of scores, registered with MyBatis as FinishSouthStat; the accessors only read and
 * write fields.
 */
package com.zenvafen.api.entity.south;

import java.util.Date;

import org.apache.ibatis.type.Alias;

@Alias("FinishSouthStat")
public class FinishSouthStat {
	/**
	 * Every field is a boxed or reference type, so any value never set stays null, and callers
	 * that unbox the Double scores must check for null first.
	 */
	private Long uid;
	private Integer examId;
	private Integer examPaperId;
	private Double score;	//最高分
	private Double trueScore;	//最高真实分
	private Integer areaId;
	private Integer howmuch;
	private Double avgScore;	//平均分
	/**
	 * The Date getters return the stored instances themselves, so mutating a returned Date changes
	 * this record.
	 */
	private Date maxScoreTime;
	private Date lastTime;	//最后一次做卷子时间
	/**
	 * bigQuesScore is kept as one String; this class neither builds nor parses it.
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

	public Integer getHowmuch() {
		return howmuch;
	}

	public void setHowmuch(Integer howmuch) {
		this.howmuch = howmuch;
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
