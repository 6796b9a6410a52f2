/*
 * One assignment row of a class's WeChat assignment list.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

public class WeixinAssign implements Serializable {
	private static final long serialVersionUID = -3406406448773742699L;
	// 作业id
	private Integer assignmentId;

	public Integer getAssignmentId() {
		return assignmentId;
	}

	public void setAssignmentId(Integer assignmentId) {
		this.assignmentId = assignmentId;
	}
}
