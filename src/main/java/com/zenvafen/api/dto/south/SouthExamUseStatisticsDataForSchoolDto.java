/*
 * One row of the school offline exam statistics: a class of the school, with how many of its
 * students answered papers and how many answers they gave in the time window.
 */
package com.zenvafen.api.dto.south;

import java.io.Serializable;

public class SouthExamUseStatisticsDataForSchoolDto implements Serializable {
	private static final long serialVersionUID = 4295837942454020836L;
	private Long classesId;
	private String className;
	private Integer userCount;
	private Integer answerCount;

	public Long getClassesId() {
		return classesId;
	}

	public void setClassesId(Long classesId) {
		this.classesId = classesId;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public Integer getUserCount() {
		return userCount;
	}

	public void setUserCount(Integer userCount) {
		this.userCount = userCount;
	}

	public Integer getAnswerCount() {
		return answerCount;
	}

	public void setAnswerCount(Integer answerCount) {
		this.answerCount = answerCount;
	}
}
