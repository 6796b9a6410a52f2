/*
 * Serializable row linking a class (classesId) to an exam it may use, plus the row's partition
 * number and an object type; members only read and write fields.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * 班级可用的exam
 */
public class UnivClassOwnExam implements Serializable{

	private static final long serialVersionUID = 70554L;
	
	private Long classesId;
	
	/**
	 * 班级可用的exam编号
	 */
	private Integer examId;
	
	/**
	 * 本行数据位于分区号
	 */
	private Integer areaId = 0;
	
	/**
	 * Starts at 1 and areaId at 0, so a new row has these values until a setter replaces them,
	 * while classesId and examId stay null until set.
	 */
	private Integer objectType = 1;

	public void setClassesId(Long classesId) {
		this.classesId = classesId;
	}
	
	public Long getClassesId() {
		return classesId;
	}
	
	public void setExamId(Integer examId) {
		this.examId = examId;
	}
	
	public Integer getExamId() {
		return examId;
	}

	public void setAreaId(Integer areaId) {
		this.areaId = areaId;
	}
	
	public Integer getAreaId() {
		return areaId;
	}

	public Integer getObjectType() {
		return objectType;
	}

	public void setObjectType(Integer objectType) {
		this.objectType = objectType;
	}

}
