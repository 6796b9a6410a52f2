/*
 * Links one exam to a class and the area tied to that class, with a flag for listening-speaking
 * exams.
 */
package com.zenvafen.api.dto;

public class ClassOwnExamDto {
	/**
	 * 试卷/听说考试id
	 */
	private Integer examId;
	/**
	 * 是否是听说考试（即机器试卷），0否，1是
	 */
	private Integer isOral;
	/**
	 * 班级id
	 */
	private Long classesId;
	/**
	 * 班级关联的合作机构/代理
	 */
	private Integer areaId;
	
	public Integer getExamId() {
		return examId;
	}
	public void setExamId(Integer examId) {
		this.examId = examId;
	}
	/**
	 * Returns null when unset; only 0 and 1 are documented.
	 */
	public Integer getIsOral() {
		return isOral;
	}
	public void setIsOral(Integer isOral) {
		this.isOral = isOral;
	}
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
	
}
