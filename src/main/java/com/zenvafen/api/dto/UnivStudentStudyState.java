/*
 * Summarises one student's activity as three counts, next to the student's id, recognizeCode and
 * trueName. The MyBatis alias lets mapper result maps name this type directly. All fields are
 * filled through setters.
 */
package com.zenvafen.api.dto;

import org.apache.ibatis.type.Alias;

/**
 * Renaming this alias string breaks any mapping that still uses the old name.
 */
@Alias("UnivStudentStudyState")
public class UnivStudentStudyState {

	/**
	 * studentId is a boxed Long, so match students with equals, not ==.
	 */
	private Long studentId;
	
	private String recognizeCode;
	
	private String trueName;
	
	/**
	 * studyCount, examCount and raceCount are boxed and stay null unless a setter is called. Code
	 * that adds them up must handle null before unboxing.
	 */
	private Integer studyCount;
	
	private Integer examCount;
	
	private Integer raceCount;

	/**
	 * @return the studentId
	 */
	public Long getStudentId() {
		return studentId;
	}

	/**
	 * @param studentId the studentId to set
	 */
	public void setStudentId(Long studentId) {
		this.studentId = studentId;
	}

	/**
	 * @return the recognizeCode
	 */
	public String getRecognizeCode() {
		return recognizeCode;
	}

	/**
	 * @param recognizeCode the recognizeCode to set
	 */
	public void setRecognizeCode(String recognizeCode) {
		this.recognizeCode = recognizeCode;
	}

	/**
	 * @return the trueName
	 */
	public String getTrueName() {
		return trueName;
	}

	/**
	 * @param trueName the trueName to set
	 */
	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	/**
	 * @return the studyCount
	 */
	public Integer getStudyCount() {
		return studyCount;
	}

	/**
	 * @param studyCount the studyCount to set
	 */
	public void setStudyCount(Integer studyCount) {
		this.studyCount = studyCount;
	}

	/**
	 * @return the examCount
	 */
	public Integer getExamCount() {
		return examCount;
	}

	/**
	 * @param examCount the examCount to set
	 */
	public void setExamCount(Integer examCount) {
		this.examCount = examCount;
	}

	/**
	 * @return the raceCount
	 */
	public Integer getRaceCount() {
		return raceCount;
	}

	/**
	 * @param raceCount the raceCount to set
	 */
	public void setRaceCount(Integer raceCount) {
		this.raceCount = raceCount;
	}
}
