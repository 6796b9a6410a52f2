/*
 * Flat row for one student's answer to a model exam: answer and paper ids, student, class, school
 * and teacher details, several score figures, the exam title and batch codes. @Alias registers it
 * with MyBatis under ModelAnswerDTO so mapper XML can name it briefly. The three score fields
 * start at 0.0 while all other fields start null, and created is held as text rather than a Date.
 */
package com.zenvafen.api.dto;

import org.apache.ibatis.type.Alias;

@Alias("ModelAnswerDTO")
public class ModelAnswerDTO {

	private Long examanswerId;

	private Integer exampaperId;
	private Long userId;
	private String studentName;
	private String recognizeCode;
	private String className;
	private Integer schoolyear;
	private Long classesId;
	/**
	 * score, origiScore and trueScore are three separate figures defaulting to 0.0; nothing here
	 * relates one to another, so each must be set on its own.
	 */
	private Double score = 0.0;
	private Double origiScore = 0.0;
	private Double trueScore = 0.0;
	private String teacherName;
	private String loginNo;
	private String schoolname;
	private String title;
	/**
	 * A String, not a Date, so its format is fixed by whoever fills it and any comparison on it is
	 * textual.
	 */
	private String created;
	//模考切片码
	private String batchCode;
	//模考切片分组code
	private String code;
	
	private Integer classlevel;
	
	/**
	 * Stored apart from title; the two are set independently.
	 */
	private String modelExamTitle;
	
	private Integer areaId;

	public Integer getAreaId() {
		return areaId;
	}

	public void setAreaId(Integer areaId) {
		this.areaId = areaId;
	}

	public String getModelExamTitle() {
		return modelExamTitle;
	}

	public void setModelExamTitle(String modelExamTitle) {
		this.modelExamTitle = modelExamTitle;
	}

	public Integer getClasslevel() {
		return classlevel;
	}

	public void setClasslevel(Integer classlevel) {
		this.classlevel = classlevel;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Long getExamanswerId() {
		return examanswerId;
	}

	public void setExamanswerId(Long examanswerId) {
		this.examanswerId = examanswerId;
	}

	public Integer getExampaperId() {
		return exampaperId;
	}

	public void setExampaperId(Integer exampaperId) {
		this.exampaperId = exampaperId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public String getRecognizeCode() {
		return recognizeCode;
	}

	public void setRecognizeCode(String recognizeCode) {
		this.recognizeCode = recognizeCode;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public Integer getSchoolyear() {
		return schoolyear;
	}

	public void setSchoolyear(Integer schoolyear) {
		this.schoolyear = schoolyear;
	}

	public Long getClassesId() {
		return classesId;
	}

	public void setClassesId(Long classesId) {
		this.classesId = classesId;
	}

	public Double getScore() {
		return score;
	}

	/**
	 * Accepts null, which replaces the 0.0 default and would throw NullPointerException if later
	 * unboxed into a double.
	 */
	public void setScore(Double score) {
		this.score = score;
	}

	public Double getOrigiScore() {
		return origiScore;
	}

	public void setOrigiScore(Double origiScore) {
		this.origiScore = origiScore;
	}

	public Double getTrueScore() {
		return trueScore;
	}

	public void setTrueScore(Double trueScore) {
		this.trueScore = trueScore;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public String getLoginNo() {
		return loginNo;
	}

	public void setLoginNo(String loginNo) {
		this.loginNo = loginNo;
	}

	public String getSchoolname() {
		return schoolname;
	}

	public void setSchoolname(String schoolname) {
		this.schoolname = schoolname;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	/**
	 * batchCode and code are independent strings; the field comments call them a slice code and
	 * that slice's group code.
	 */
	public String getBatchCode() {
		return batchCode;
	}

	public void setBatchCode(String batchCode) {
		this.batchCode = batchCode;
	}

	
	
	
}
