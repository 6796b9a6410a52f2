/*
 * Search values of the offline exam statistics: area, school and time window.
 */
package com.zenvafen.api.dto.south;

import java.io.Serializable;
import java.util.Date;

/**
 * Each setter stores its value as given. Nothing checks that startTime comes before endTime or
 * that schoolId lies inside areaId, and an unset field stays null.
 */
public class SouthExamStatisticsSeachDto implements Serializable {
	private static final long serialVersionUID = -4542724213042540928L;
	// 地区id
	private Integer areaId;
	// 学校id
	private Long schoolId;
	// 开始时间
	private Date startTime;
	// 结束时间
	private Date endTime;

	public Integer getAreaId() {
		return areaId;
	}

	public void setAreaId(Integer areaId) {
		this.areaId = areaId;
	}

	public Long getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(Long schoolId) {
		this.schoolId = schoolId;
	}

	/**
	 * Returns the stored Date, not a copy, so changes made through it alter this search.
	 */
	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
}
