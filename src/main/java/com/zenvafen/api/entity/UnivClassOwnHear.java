/*
 * Serializable row pairing a classesId with an examId and the partition number of the row, read
 * and written only through plain accessors.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

public class UnivClassOwnHear implements Serializable{

	private static final long serialVersionUID = 70554L;

	private Long classesId;
	
	private Integer examId;
	
	/**
	 * 本行数据位于分区号
	 */
	private Integer areaId = 0;

	/**
	 * areaId starts at 0, unlike classesId and examId, which are null until their setters run.
	 */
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

}
