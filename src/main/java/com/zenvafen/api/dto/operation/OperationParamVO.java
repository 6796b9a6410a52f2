/*
 * Search values of the operation statistics: area, school, time window and class ids.
 */
package com.zenvafen.api.dto.operation;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Nothing in the class links its fields. areaIdCP is not computed from areaId, so a caller that
 * needs both must set each one, for example areaId 5 together with areaIdCP 105.
 */
public class OperationParamVO implements Serializable {
	/**
	 * Pinned so serialized search values stay readable across compatible class changes.
	 */
	private static final long serialVersionUID = -891110563830674799L;
	// 地区id
	private Integer areaId;
	// 地区id加100（市级查询）
	private Integer areaIdCP;
	// 学校id
	private Long schoolId;
	// 开始时间
	private Date startTime;
	// 结束时间
	private Date endTime;
	// 班级id列表
	private List<Long> classesIds;

	public Integer getAreaId() {
		return areaId;
	}

	public void setAreaId(Integer areaId) {
		this.areaId = areaId;
	}

	public Integer getAreaIdCP() {
		return areaIdCP;
	}

	public void setAreaIdCP(Integer areaIdCP) {
		this.areaIdCP = areaIdCP;
	}

	public Long getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(Long schoolId) {
		this.schoolId = schoolId;
	}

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

	/**
	 * The getter and setter spell the property with a lowercase c after get and set. The list is
	 * handed out and stored by reference, so edits by either side are shared.
	 */
	public List<Long> getclassesIds() {
		return classesIds;
	}

	public void setclassesIds(List<Long> classesIds) {
		this.classesIds = classesIds;
	}
}
