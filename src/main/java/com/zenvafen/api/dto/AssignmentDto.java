/*
 * One assignment row of the assignment listings: id, type, oral flag and time window.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * Every field is a wrapper type or a Date, so a column the listing leaves out stays null; keep
 * serialVersionUID unchanged so serialized instances stay readable.
 */
public class AssignmentDto implements Serializable {
	private static final long serialVersionUID = 3471562453059594027L;
	// 作业id
	private Integer assignmentId;
	// 作业类型
	private String assignType;
	// -1 听力
	private Integer isOral;
	// 开始时间
	private Date startTime;
	// 结束时间
	private Date endTime;

	public Integer getAssignmentId() {
		return assignmentId;
	}

	public void setAssignmentId(Integer assignmentId) {
		this.assignmentId = assignmentId;
	}

	public String getAssignType() {
		return assignType;
	}

	public void setAssignType(String assignType) {
		this.assignType = assignType;
	}

	/**
	 * Returns the Integer as stored, possibly null; a test such as getIsOral() == -1 unboxes it
	 * and throws NullPointerException when it is null.
	 */
	public Integer getIsOral() {
		return isOral;
	}

	public void setIsOral(Integer isOral) {
		this.isOral = isOral;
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
}
