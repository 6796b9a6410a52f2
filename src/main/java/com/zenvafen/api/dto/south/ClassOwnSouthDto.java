/*
 * Links an offline exam to a class in an area; used to store the links and to look up a class's
 * exams.
 */
package com.zenvafen.api.dto.south;

import java.io.Serializable;

public class ClassOwnSouthDto implements Serializable {
	private static final long serialVersionUID = 3052778770838640216L;
	// 班级id
	private Long classesId;
	// 地区id
	private Integer areaId;
	// 考试id
	private Integer examId;
	// 对象类型
	private Integer objectType;

	public Long getClassesId() {
		return classesId;
	}

	public void setClassesId(Long classesId) {
		this.classesId = classesId;
	}

	public Integer getAreaId() {
		return areaId;
	}

	public void setAreaId(Integer areaId) {
		this.areaId = areaId;
	}

	public Integer getExamId() {
		return examId;
	}

	public void setExamId(Integer examId) {
		this.examId = examId;
	}

	public Integer getObjectType() {
		return objectType;
	}

	public void setObjectType(Integer objectType) {
		this.objectType = objectType;
	}
}
