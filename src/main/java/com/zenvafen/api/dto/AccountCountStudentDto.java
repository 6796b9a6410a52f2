/*
 * Carries one row of per-student statistics as a plain mutable bean, with every field private
 * behind a public getter and setter and no other logic. A builder sets values one by one and
 * readers get them back through the getters, so no invariant links fields and nothing checks
 * ranges. Most counters come in pairs, one plain and one with "all" in its name, and each member
 * is stored and returned on its own. The class declares no equals, hashCode or toString, so it
 * uses Object's identity-based versions.
 */
package com.zenvafen.api.dto;

import java.util.Date;

public class AccountCountStudentDto {
	private Long studentId;
	private String schoolName;
	private String className;
	private String recognizecode;
	private String trueName;
	/**
	 * timeLength is a String while alltimelength is a Long, so the two cannot be swapped without
	 * parsing or formatting, and nothing here converts between them.
	 */
	private String timeLength;
	private Double score;
	private Integer studyCount;
	/**
	 * The setter stores the Date reference it is given and the getter returns that same mutable
	 * object, so a caller that changes the returned Date also changes this row.
	 */
	private Date endTime;
	private Integer status;
	private String teacherName;
	/**
	 * loginCount is the only field with a starting value. A fresh instance reports 0 here, while
	 * every other boxed field reads null until set, and unboxing such a null into an int throws
	 * NullPointerException.
	 */
	private Integer loginCount=0;
	private Integer assignCount;
	private Integer examCount;
	private Integer schoolYear;
	private Integer classLevel; 
	private Integer medalCount;
	private Integer cashCount;
	private Integer netCount;
	private Integer wordCount;
	private Integer dubCount;
	private Integer raceCount;
	/**
	 * alltimelength is a Long here but a BigInteger in AccountCountStudentTitleDto, so moving it
	 * between the two needs an explicit conversion.
	 */
	private Long alltimelength;
	private Integer allassignCount;
	private Double allavgScore;
	private Integer allhowmuch;
	/**
	 * The "all" marker is a lowercase suffix on some fields (examCountall) and a prefix on others
	 * (allassignCount). Bean property names follow the accessors exactly, so name-based mapping
	 * must use these spellings.
	 */
	private Integer examCountall;
	private Integer medalCountall;
	private Integer dubCountall;
	private Integer raceCountall;
	private Integer wordCountall;
	
	/**
	 * classesId is declared apart from the other fields but behaves like them, with no default,
	 * and reads null until set.
	 */
	private Long classesId;
	public Long getClassesId() {
		return classesId;
	}
	public void setClassesId(Long classesId) {
		this.classesId = classesId;
	}
	public Integer getWordCount() {
		return wordCount;
	}
	public void setWordCount(Integer wordCount) {
		this.wordCount = wordCount;
	}
	public Integer getWordCountall() {
		return wordCountall;
	}
	public void setWordCountall(Integer wordCountall) {
		this.wordCountall = wordCountall;
	}
	public Integer getAssignCount() {
		return assignCount;
	}
	public void setAssignCount(Integer assignCount) {
		this.assignCount = assignCount;
	}
	public Integer getExamCount() {
		return examCount;
	}
	public void setExamCount(Integer examCount) {
		this.examCount = examCount;
	}
	public Integer getSchoolYear() {
		return schoolYear;
	}
	public void setSchoolYear(Integer schoolYear) {
		this.schoolYear = schoolYear;
	}
	public Integer getClassLevel() {
		return classLevel;
	}
	public void setClassLevel(Integer classLevel) {
		this.classLevel = classLevel;
	}
	public Long getStudentId() {
		return studentId;
	}
	public void setStudentId(Long studentId) {
		this.studentId = studentId;
	}
	public String getSchoolName() {
		return schoolName;
	}
	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public String getRecognizecode() {
		return recognizecode;
	}
	public void setRecognizecode(String recognizecode) {
		this.recognizecode = recognizecode;
	}
	public String getTrueName() {
		return trueName;
	}
	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}
	public String getTimeLength() {
		return timeLength;
	}
	public void setTimeLength(String timeLength) {
		this.timeLength = timeLength;
	}
	/**
	 * score and allavgScore are Double, so they can hold null, NaN or infinite values, and no
	 * rounding or range check is applied.
	 */
	public Double getScore() {
		return score;
	}
	public void setScore(Double score) {
		this.score = score;
	}
	public Integer getStudyCount() {
		return studyCount;
	}
	public void setStudyCount(Integer studyCount) {
		this.studyCount = studyCount;
	}
	public Date getEndTime() {
		return endTime;
	}
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public String getTeacherName() {
		return teacherName;
	}
	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}
	public Integer getLoginCount() {
		return loginCount;
	}
	/**
	 * Passing null replaces the initial 0, after which getLoginCount returns null.
	 */
	public void setLoginCount(Integer loginCount) {
		this.loginCount = loginCount;
	}
	public Integer getMedalCount() {
		return medalCount;
	}
	public void setMedalCount(Integer medalCount) {
		this.medalCount = medalCount;
	}
	public Integer getCashCount() {
		return cashCount;
	}
	public void setCashCount(Integer cashCount) {
		this.cashCount = cashCount;
	}
	public Integer getNetCount() {
		return netCount;
	}
	public void setNetCount(Integer netCount) {
		this.netCount = netCount;
	}
	public Integer getDubCount() {
		return dubCount;
	}
	public void setDubCount(Integer dubCount) {
		this.dubCount = dubCount;
	}
	public Integer getRaceCount() {
		return raceCount;
	}
	public void setRaceCount(Integer raceCount) {
		this.raceCount = raceCount;
	}
	public Long getAlltimelength() {
		return alltimelength;
	}
	public void setAlltimelength(Long alltimelength) {
		this.alltimelength = alltimelength;
	}
	public Integer getAllassignCount() {
		return allassignCount;
	}
	public void setAllassignCount(Integer allassignCount) {
		this.allassignCount = allassignCount;
	}
	public Double getAllavgScore() {
		return allavgScore;
	}
	public void setAllavgScore(Double allavgScore) {
		this.allavgScore = allavgScore;
	}
	public Integer getAllhowmuch() {
		return allhowmuch;
	}
	public void setAllhowmuch(Integer allhowmuch) {
		this.allhowmuch = allhowmuch;
	}
	public Integer getExamCountall() {
		return examCountall;
	}
	public void setExamCountall(Integer examCountall) {
		this.examCountall = examCountall;
	}
	public Integer getMedalCountall() {
		return medalCountall;
	}
	public void setMedalCountall(Integer medalCountall) {
		this.medalCountall = medalCountall;
	}
	public Integer getDubCountall() {
		return dubCountall;
	}
	public void setDubCountall(Integer dubCountall) {
		this.dubCountall = dubCountall;
	}
	public Integer getRaceCountall() {
		return raceCountall;
	}
	public void setRaceCountall(Integer raceCountall) {
		this.raceCountall = raceCountall;
	}
	
	
	
}
