/*
 * A serializable pair of an identifier string and a score.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

public class ExaminationPlaceExportAnswerDto implements Serializable{

	/**
	 * A fixed serialVersionUID keeps serialized instances readable across recompilation as long as
	 * the fields stay compatible.
	 */
	private static final long serialVersionUID = 8457333959674845231L;
	/**
	 * guid
	 */
	private String guid;
	/**
	 * 分数
	 */
	private Double questionScore;
	public String getGuid() {
		return guid;
	}
	public void setGuid(String guid) {
		this.guid = guid;
	}
	/**
	 * Boxed Double, so an unset score is null rather than 0.0.
	 */
	public Double getQuestionScore() {
		return questionScore;
	}
	public void setQuestionScore(Double questionScore) {
		this.questionScore = questionScore;
	}
	
}
