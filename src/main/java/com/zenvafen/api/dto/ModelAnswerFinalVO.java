/*
 * Result container for a school-level model exam report. It holds nested maps of per-class
 * details, a list and a grade-keyed map of ModelAnserGradeVO rows, and the school name. Instances
 * come only from the static construct() because the constructor is private, and every field starts
 * null until its setter runs.
 */
package com.zenvafen.api.dto;

import java.util.List;
import java.util.Map;

public class ModelAnswerFinalVO {
	
	/**
	 * Three levels of String keys lead to an Object value; the setter stores the caller's map
	 * itself, so changes made to it afterwards show through this object.
	 */
	private Map<String, Map<String, Map<String,Object>>> allClassDetail;
	
	
	private Map<String, Map<String,Object>> allClassDetailForClasses;
	
	private List<ModelAnserGradeVO> schoolDetail;
	
	private Map<String, List<ModelAnserGradeVO>> allGradeDetail;
	
	private String schoolName;

	public static ModelAnswerFinalVO construct(){
		return new ModelAnswerFinalVO();
	}
	private ModelAnswerFinalVO(){
		
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public Map<String, Map<String, Map<String,Object>>> getAllClassDetail() {
		return allClassDetail;
	}

	public void setAllClassDetail(
			Map<String, Map<String, Map<String, Object>>> allClassDetail) {
		this.allClassDetail = allClassDetail;
	}

	public List<ModelAnserGradeVO> getSchoolDetail() {
		return schoolDetail;
	}

	public void setSchoolDetail(List<ModelAnserGradeVO> schoolDetail) {
		this.schoolDetail = schoolDetail;
	}

	public Map<String, List<ModelAnserGradeVO>> getAllGradeDetail() {
		return allGradeDetail;
	}

	public void setAllGradeDetail(
			Map<String, List<ModelAnserGradeVO>> allGradeDetail) {
		this.allGradeDetail = allGradeDetail;
	}
	public Map<String, Map<String, Object>> getAllClassDetailForClasses() {
		return allClassDetailForClasses;
	}
	public void setAllClassDetailForClasses(
			Map<String, Map<String, Object>> allClassDetailForClasses) {
		this.allClassDetailForClasses = allClassDetailForClasses;
	}
	
}
