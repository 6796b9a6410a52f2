/*
 * One assignment row of a class's WeChat assignment list.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * Holds data with no logic of its own: each field starts null and each setter stores its argument
 * unchanged, so nothing here checks that startTime precedes endTime or that status lies in any
 * range.
 */
public class WeixinAssign implements Serializable {
	/**
	 * Fixed so a serialized instance still reads back after compatible field changes; a new value
	 * makes earlier serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = -3406406448773742699L;
	// 作业id
	private Integer assignmentId;
	private Long teacherId;
	private String content;
	private String description;
	private String assignType;
	private Date startTime;
	private Date endTime;
	private Date created;
	private Integer status;

	public Integer getAssignmentId() {
		return assignmentId;
	}

	public void setAssignmentId(Integer assignmentId) {
		this.assignmentId = assignmentId;
	}

	public Long getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Long teacherId) {
		this.teacherId = teacherId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAssignType() {
		return assignType;
	}

	public void setAssignType(String assignType) {
		this.assignType = assignType;
	}

	/**
	 * Returns the stored Date itself rather than a copy, so a caller who changes it also changes
	 * this row; getEndTime and getCreated behave the same way.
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

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
