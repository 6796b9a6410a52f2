/*
 * One row of the city or province offline exam statistics: an area below the asked one,
 * with how many users answered papers there and how many answers they gave in the time window.
 */
package com.zenvafen.api.dto.south;

import java.io.Serializable;

public class SouthExamUseStatisticsDataDto implements Serializable {
	private static final long serialVersionUID = -1173461317195047419L;
	private Integer areaId;
	private String areaName;
	private Integer userCount;
	private Integer answerCount;

	public Integer getAreaId() {
		return areaId;
	}

	public void setAreaId(Integer areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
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
