/*
 * Search values of the study statistics: the object, achievement and point types, area, time
 * window and paging.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * Declares its own time window and paging instead of extending SearchDTO, and has no offset field,
 * so code that expects a SearchDTO cannot take it.
 */
public class StudyStatDto implements Serializable {
	private static final long serialVersionUID = 3746569143742665691L;
	// 对象id
	private Long objectId;
	// 成就类型
	private String achiveType;
	// 点读类型
	private Integer pointCaseType;
	// 地区id
	private Integer areaId;
	// 开始时间
	private Date startTime;
	// 结束时间
	private Date endTime;
	// 页码
	private Integer pageNum;
	// 每页条数
	private Integer pageSize;

	/**
	 * objectId is a Long here, while PrivateSuperVoice keeps objectId as Integer; moving a value
	 * between them needs an explicit conversion.
	 */
	public Long getObjectId() {
		return objectId;
	}

	public void setObjectId(Long objectId) {
		this.objectId = objectId;
	}

	public String getAchiveType() {
		return achiveType;
	}

	public void setAchiveType(String achiveType) {
		this.achiveType = achiveType;
	}

	/**
	 * pointCaseType and areaId stay null until set, since nothing here gives them a default.
	 */
	public Integer getPointCaseType() {
		return pointCaseType;
	}

	public void setPointCaseType(Integer pointCaseType) {
		this.pointCaseType = pointCaseType;
	}

	public Integer getAreaId() {
		return areaId;
	}

	public void setAreaId(Integer areaId) {
		this.areaId = areaId;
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
	 * pageNum and pageSize are kept as given; no offset is computed here, so a zero or null
	 * pageNum reaches whoever reads it unchanged.
	 */
	public Integer getPageNum() {
		return pageNum;
	}

	public void setPageNum(Integer pageNum) {
		this.pageNum = pageNum;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
}
