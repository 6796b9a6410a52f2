/*
 * One row of the area offline exam statistics: a school of the area, with how many of its
 * users answered papers and how many answers they gave in the time window.
 */
package com.zenvafen.api.dto.south;

import java.io.Serializable;

public class SouthExamUseStatisticsDataForAreaDto implements Serializable {
	private static final long serialVersionUID = -3182011183164582052L;
	private Long schoolId;
	private String schoolName;
	private Integer userCount;
	private Integer answerCount;

	public Long getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(Long schoolId) {
		this.schoolId = schoolId;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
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
