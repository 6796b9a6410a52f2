/*
 * One part's answer analysis of an offline exam paper for a class; analysis holds the JSON of the
 * part's statistics.
 */
package com.zenvafen.api.dto.south;

import java.io.Serializable;

public class SouthAnswerAnaly implements Serializable {
	private static final long serialVersionUID = -4243705965479436682L;
	// 题型
	private Integer partType;
	// 分析（JSON）
	private Object analysis;

	public Integer getPartType() {
		return partType;
	}

	public void setPartType(Integer partType) {
		this.partType = partType;
	}

	public Object getAnalysis() {
		return analysis;
	}

	public void setAnalysis(Object analysis) {
		this.analysis = analysis;
	}
}
