/*
 * One exam result row of the exam and hearing answer listings: the answer, its student and exam,
 * and its scores.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * Every numeric field is a wrapper type, so any column a listing does not select reads as null and
 * needs a null check before arithmetic such as comparing score with trueScore.
 */
public class ExamAchive implements Serializable {
	private static final long serialVersionUID = 3976534571969381999L;
	/**
	 * examAnswerId and userId are Long while examId, hearPaperId and examPaperId are Integer;
	 * Integer.equals on a Long of the same value returns false, so compare ids of matching types.
	 */
	private Long examAnswerId;
	private Long userId;
	private String trueName;
	private Integer examId;
	private String title;
	private String examType;
	private Integer hearPaperId;
	/**
	 * score, origiScore and trueScore are kept apart and none is derived from another here; each
	 * holds only what the statement set.
	 */
	private Double score;
	private Double origiScore;
	private Double trueScore;
	private Date created;
	private Integer examPaperId;
	private Integer isOral;

	public Long getExamAnswerId() {
		return examAnswerId;
	}

	public void setExamAnswerId(Long examAnswerId) {
		this.examAnswerId = examAnswerId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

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

	public String getExamType() {
		return examType;
	}

	public void setExamType(String examType) {
		this.examType = examType;
	}

	public Integer getHearPaperId() {
		return hearPaperId;
	}

	public void setHearPaperId(Integer hearPaperId) {
		this.hearPaperId = hearPaperId;
	}

	public Double getScore() {
		return score;
	}

	public void setScore(Double score) {
		this.score = score;
	}

	public Double getOrigiScore() {
		return origiScore;
	}

	public void setOrigiScore(Double origiScore) {
		this.origiScore = origiScore;
	}

	public Double getTrueScore() {
		return trueScore;
	}

	public void setTrueScore(Double trueScore) {
		this.trueScore = trueScore;
	}

	/**
	 * Returns the stored Date itself, not a copy, so calling setTime on it changes this row's
	 * created time.
	 */
	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public Integer getExamPaperId() {
		return examPaperId;
	}

	public void setExamPaperId(Integer examPaperId) {
		this.examPaperId = examPaperId;
	}

	public Integer getIsOral() {
		return isOral;
	}

	public void setIsOral(Integer isOral) {
		this.isOral = isOral;
	}
}
