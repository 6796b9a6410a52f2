/*
 * Search values of the offline lesson tree: a lesson or its parents, its type and status.
 */
package com.zenvafen.api.dto.south;

import java.io.Serializable;
import java.util.List;

public class SouthLessonSearch implements Serializable {
	private static final long serialVersionUID = -1085349929524430454L;
	// 课本id
	private Integer lessonId;
	// 课本类型
	private String lessonType;
	// 状态
	private Integer status;
	// 父节点id列表
	private List<Integer> parentIds;

	public Integer getLessonId() {
		return lessonId;
	}

	public void setLessonId(Integer lessonId) {
		this.lessonId = lessonId;
	}

	public String getLessonType() {
		return lessonType;
	}

	public void setLessonType(String lessonType) {
		this.lessonType = lessonType;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public List<Integer> getParentIds() {
		return parentIds;
	}

	public void setParentIds(List<Integer> parentIds) {
		this.parentIds = parentIds;
	}
}
