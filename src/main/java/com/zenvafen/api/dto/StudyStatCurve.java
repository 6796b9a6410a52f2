/*
 * One point of a student's or class's study curve: the day, how many readings were made that day
 * and their average score.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

public class StudyStatCurve implements Serializable {
	private static final long serialVersionUID = 342613142060623119L;
	private String studyDate;
	private Integer studyNum;
	private Double avgScore;

	public String getStudyDate() {
		return studyDate;
	}

	public void setStudyDate(String studyDate) {
		this.studyDate = studyDate;
	}

	public Integer getStudyNum() {
		return studyNum;
	}

	public void setStudyNum(Integer studyNum) {
		this.studyNum = studyNum;
	}

	public Double getAvgScore() {
		return avgScore;
	}

	public void setAvgScore(Double avgScore) {
		this.avgScore = avgScore;
	}
}
