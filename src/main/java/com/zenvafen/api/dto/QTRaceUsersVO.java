/*
 * One participant row of a university qualifying race, as the getUnivRaceQTUser statement returns
 * it: the imported row (parameter table) and the university student with that recognize code.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * Carries one joined row as the statement returns it; no method here looks anything up, so
 * studentId, trueName and schoolName hold only what the query put in and may be null.
 */
public class QTRaceUsersVO implements Serializable {
	private static final long serialVersionUID = 3419276257376807935L;
	/**
	 * recognizeCode is the value the imported row and the student share; it is stored as given,
	 * with no trimming or check.
	 */
	private String recognizeCode;
	/**
	 * paraLong is a Long from the parameter table row and is kept apart from studentId; neither is
	 * derived from the other here.
	 */
	private Long paraLong;
	private Long studentId;
	private String trueName;
	private String schoolName;
	private Integer educationStatus;
	private Integer status;
	private Date created;

	public String getRecognizeCode() {
		return recognizeCode;
	}

	public void setRecognizeCode(String recognizeCode) {
		this.recognizeCode = recognizeCode;
	}

	public Long getParaLong() {
		return paraLong;
	}

	public void setParaLong(Long paraLong) {
		this.paraLong = paraLong;
	}

	public Long getStudentId() {
		return studentId;
	}

	public void setStudentId(Long studentId) {
		this.studentId = studentId;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public Integer getEducationStatus() {
		return educationStatus;
	}

	public void setEducationStatus(Integer educationStatus) {
		this.educationStatus = educationStatus;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}
}
