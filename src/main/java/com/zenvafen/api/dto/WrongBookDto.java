/*
 * Records one wrong-book entry for an exam question: the user and question identifiers, original
 * and true scores, a correctness flag and a creation time. Only getMultiQues does real work. The
 * raw multiQues value is stored as given and turned into a JSONObject each time it is read.
 */
package com.zenvafen.api.dto;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class WrongBookDto {

	private Long uid;
	
	private String guid;
	
	private Integer partType;
	
	private Integer examPaperId;
	
	private Long examAnswerId;
	
	/**
	 * origiScore and trueScore are primitives defaulting to 0.0, so an unset score reads as zero.
	 */
	private double origiScore;
	
	private double trueScore;
	
	/**
	 * multiQues is typed Object, so it can hold a JSON string or any object whose toString gives
	 * JSON object text.
	 */
	private Object multiQues;
	
	private Integer isCorrect;
	
	private Date created;
	
	private Integer examId;
	
	private Integer quesType;
	
	
	public Long getUid() {
		return uid;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public Integer getPartType() {
		return partType;
	}

	public void setPartType(Integer partType) {
		this.partType = partType;
	}

	public Integer getExamPaperId() {
		return examPaperId;
	}

	public void setExamPaperId(Integer examPaperId) {
		this.examPaperId = examPaperId;
	}

	public Long getExamAnswerId() {
		return examAnswerId;
	}

	public void setExamAnswerId(Long examAnswerId) {
		this.examAnswerId = examAnswerId;
	}

	public double getOrigiScore() {
		return origiScore;
	}

	public void setOrigiScore(double origiScore) {
		this.origiScore = origiScore;
	}

	public double getTrueScore() {
		return trueScore;
	}

	public void setTrueScore(double trueScore) {
		this.trueScore = trueScore;
	}

	/**
	 * Builds a new JSONObject from multiQues.toString() on every call, so edits to the returned
	 * object never change the stored value. A null value returns null. Text that is not a JSON
	 * object throws JSONException. For example, a stored string {"a":1} yields a JSONObject with
	 * key a mapped to 1.
	 */
	public Object getMultiQues() throws JSONException {
		if(this.multiQues == null) return null;
		return new JSONObject(this.multiQues.toString());
	}

	public void setMultiQues(Object multiQues) {
		this.multiQues = multiQues;
	}

	public Integer getIsCorrect() {
		return isCorrect;
	}

	public void setIsCorrect(Integer isCorrect) {
		this.isCorrect = isCorrect;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public Integer getExamId() {
		return examId;
	}

	public void setExamId(Integer examId) {
		this.examId = examId;
	}

	public Integer getQuesType() {
		return quesType;
	}

	public void setQuesType(Integer quesType) {
		this.quesType = quesType;
	}
}
