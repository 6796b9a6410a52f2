/*
 * Carries aggregate figures keyed by classesId, examId, examPaperId and partType: a head count, a
 * total and average score, a free-form analysis value and a creation time. It is a plain bean with
 * direct getters and setters. avgScore is stored as given and is not derived here from totalScore
 * and totalPerson.
 */
package com.zenvafen.api.entity;

import java.util.Date;

import org.json.JSONException;

public class ExamAnswerAnaly {
	private Long classesId;
	private Long examId;
	private String guid;
	private Integer examPaperId;
	private Integer partType;
	private Integer totalPerson;
	private double totalScore;
	private double avgScore;
	/**
	 * Typed as Object, so it can hold any value. getAnalysis hands back exactly what setAnalysis
	 * received, and callers must cast it to the type they stored.
	 */
	private Object analysis;
	private Date created;
	
	public Long getClassesId() {
		return classesId;
	}
	public void setClassesId(Long classesId) {
		this.classesId = classesId;
	}
	public Long getExamId() {
		return examId;
	}
	public void setExamId(Long examId) {
		this.examId = examId;
	}
	public String getGuid() {
		return guid;
	}
	public void setGuid(String guid) {
		this.guid = guid;
	}
	public Integer getExamPaperId() {
		return examPaperId;
	}
	public void setExamPaperId(Integer examPaperId) {
		this.examPaperId = examPaperId;
	}
	public Integer getPartType() {
		return partType;
	}
	public void setPartType(Integer partType) {
		this.partType = partType;
	}
	public Integer getTotalPerson() {
		return totalPerson;
	}
	public void setTotalPerson(Integer totalPerson) {
		this.totalPerson = totalPerson;
	}
	public double getTotalScore() {
		return totalScore;
	}
	public void setTotalScore(double totalScore) {
		this.totalScore = totalScore;
	}
	public double getAvgScore() {
		return avgScore;
	}
	public void setAvgScore(double avgScore) {
		this.avgScore = avgScore;
	}
	public Object getAnalysis() throws JSONException {
		return analysis;
	}
	public void setAnalysis(Object analysis) {
		this.analysis = analysis;
	}
	public Date getCreated() {
		return created;
	}
	public void setCreated(Date created) {
		this.created = created;
	}
}
