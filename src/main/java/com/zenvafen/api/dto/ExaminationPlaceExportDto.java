/*
 * A serializable export record for one user on one exam and paper: score, full score, timing,
 * attempt count, average, level, and per-question detail. The detail is the list of
 * ExaminationPlaceExportAnswerDto. It has no logic of its own: all values come from whoever fills
 * it, and every field starts as null.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.type.Alias;

/**
 * Registers the MyBatis alias "ExaminationPlaceExportDto" so mapper configuration can refer to
 * this type without the package.
 */
@Alias("ExaminationPlaceExportDto")
public class ExaminationPlaceExportDto implements Serializable{
	
	/**
	 * Fixed so a serialized export stays readable after recompiling, unless fields change
	 * incompatibly.
	 */
	private static final long serialVersionUID = 3085006625661520699L;
	/**
	 *用户id
	 */
	private Long userId;
	/**
	 *考试id
	 */
	private Integer examId;
	/**
	 *考试试卷id
	 */
	private Integer examPaperId;
	/**
	 *分数
	 */
	private Double score;
	/**
	 *考试取满分
	 */
	private Double trueScore;
	/**
	 *满分最后时间
	 */
	private Date maxScoreTime;
	/**
	 *最新完成时间
	 */
	private Date lastTime;
	/**
	 *区域id
	 */
	private Integer areaId;
	/**
	 *完成多少次
	 */
	private Integer howMuch;
	/**
	 *平均分
	 */
	private Double avgScore;
	/**
	 *大题分数
	 */
	private String bigQuesScore;
	/**
	 *等级 小考或大考
	 */
	private String level;
	/**
	 *大题答案
	 */
	private List<ExaminationPlaceExportAnswerDto> bigQuestions;
	
	public Long getUserId() {
		return userId;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public Integer getExamId() {
		return examId;
	}
	public void setExamId(Integer examId) {
		this.examId = examId;
	}
	
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public Integer getExamPaperId() {
		return examPaperId;
	}
	public void setExamPaperId(Integer examPaperId) {
		this.examPaperId = examPaperId;
	}
	/**
	 * score, trueScore and avgScore are boxed Doubles and are null when absent. Nothing here
	 * checks score against trueScore.
	 */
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
	/**
	 * Returns the stored Date reference, so mutating the result alters this record. lastTime
	 * behaves the same way.
	 */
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
	public Integer getAreaId() {
		return areaId;
	}
	public void setAreaId(Integer areaId) {
		this.areaId = areaId;
	}
	/**
	 * Null when unset. avgScore is not computed from howMuch or score here.
	 */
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
	/**
	 * bigQuesScore is a free string kept separately from bigQuestions. No parsing or consistency
	 * with the list happens in this class.
	 */
	public String getBigQuesScore() {
		return bigQuesScore;
	}
	public void setBigQuesScore(String bigQuesScore) {
		this.bigQuesScore = bigQuesScore;
	}
	/**
	 * The list reference is stored and returned as is. To serialize the whole record, the list
	 * implementation must itself be serializable; its element type already is.
	 */
	public List<ExaminationPlaceExportAnswerDto> getBigQuestions() {
		return bigQuestions;
	}
	public void setBigQuestions(List<ExaminationPlaceExportAnswerDto> bigQuestions) {
		this.bigQuestions = bigQuestions;
	}
	
}
