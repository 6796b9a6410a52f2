/*
 * Holds one row of per-teacher statistics as a plain mutable bean with private fields, public
 * getters and setters, and no logic. Some counters start at 0 while the remaining counters, rates
 * and averages start null, so readers must handle both cases. The accessors follow no fixed order,
 * and getLoginNo and setLoginNo sit far apart but still form the loginNo property.
 */
package com.zenvafen.api.dto;

import java.util.Date;

public class AccountCountTeacherDto {
	private Long teacherId;
	private String schoolName;
	private String loginNo;
	private String trueName;
	/**
	 * The counters from here through loginCount, plus mockCount, default to 0, so a never-set
	 * instance reports zero for them. A setter given null still overrides that.
	 */
	private Integer assignmentCount = 0;
	/**
	 * assignCountall uses a lowercase "all" while its sibling counters use "All", and
	 * AccountCountTeacherTitleDto calls its counterpart assignmentCountAll, so name-based copying
	 * between these classes skips it.
	 */
	private Integer assignCountall = 0;
	private Integer classMessageCount = 0;
	private Integer examCount = 0;
	private Integer loginCount = 0;
	/**
	 * The Date reference is stored and returned as is, so changes to it through either side are
	 * shared.
	 */
	private Date endTime;
	private Integer mockCount = 0;
	/**
	 * From dubCount on no defaults are given, so these counters and the Double rates and scores
	 * read null until set, and auto-unboxing them throws NullPointerException.
	 */
	private Integer dubCount;
	private Integer classMessageCountAll;
	private Integer examCountAll;
	private Integer hearexamCountAll;
	private Integer dubCountAll;
	private Double finishRate;
	private Double finishRateAll;
	private Double avgScore;
	/**
	 * classNames holds whatever single String the caller sets, and this class does no splitting or
	 * joining.
	 */
	private String classNames;
	private Double avgScoreAll;

 
	public Integer getDubCount() {
		return dubCount;
	}
	public Integer getAssignCountall() {
		return assignCountall;
	}
	public void setAssignCountall(Integer assignCountall) {
		this.assignCountall = assignCountall;
	}
	public void setDubCount(Integer dubCount) {
		this.dubCount = dubCount;
	}
	public Integer getClassMessageCountAll() {
		return classMessageCountAll;
	}
	public void setClassMessageCountAll(Integer classMessageCountAll) {
		this.classMessageCountAll = classMessageCountAll;
	}
	public Integer getExamCountAll() {
		return examCountAll;
	}
	public void setExamCountAll(Integer examCountAll) {
		this.examCountAll = examCountAll;
	}
	public Integer getHearexamCountAll() {
		return hearexamCountAll;
	}
	public void setHearexamCountAll(Integer hearexamCountAll) {
		this.hearexamCountAll = hearexamCountAll;
	}
	public Integer getDubCountAll() {
		return dubCountAll;
	}
	public void setDubCountAll(Integer dubCountAll) {
		this.dubCountAll = dubCountAll;
	}
	public Double getFinishRateAll() {
		return finishRateAll;
	}
	public void setFinishRateAll(Double finishRateAll) {
		this.finishRateAll = finishRateAll;
	}
	public Double getAvgScoreAll() {
		return avgScoreAll;
	}
	public void setAvgScoreAll(Double avgScoreAll) {
		this.avgScoreAll = avgScoreAll;
	}
	public Integer getMockCount() {
		return mockCount;
	}
	public void setMockCount(Integer mockCount) {
		this.mockCount = mockCount;
	}
	public Long getTeacherId() {
		return teacherId;
	}
	public void setTeacherId(Long teacherId) {
		this.teacherId = teacherId;
	}
	public String getSchoolName() {
		return schoolName;
	}
	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}
	public String getLoginNo() {
		return loginNo;
	}
	public String getTrueName() {
		return trueName;
	}
	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}
	public Integer getAssignmentCount() {
		return assignmentCount;
	}
	public void setAssignmentCount(Integer assignmentCount) {
		this.assignmentCount = assignmentCount;
	}
	public Integer getClassMessageCount() {
		return classMessageCount;
	}
	public void setClassMessageCount(Integer classMessageCount) {
		this.classMessageCount = classMessageCount;
	}
	public Integer getExamCount() {
		return examCount;
	}
	public void setExamCount(Integer examCount) {
		this.examCount = examCount;
	}
	public Integer getLoginCount() {
		return loginCount;
	}
	public void setLoginCount(Integer loginCount) {
		this.loginCount = loginCount;
	}
	public Date getEndTime() {
		return endTime;
	}
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
	public Double getFinishRate() {
		return finishRate;
	}
	public void setFinishRate(Double finishRate) {
		this.finishRate = finishRate;
	}
	public Double getAvgScore() {
		return avgScore;
	}
	public void setAvgScore(Double avgScore) {
		this.avgScore = avgScore;
	}
	public void setLoginNo(String loginNo) {
		this.loginNo = loginNo;
	}
	public String getClassNames() {
		return classNames;
	}
	public void setClassNames(String classNames) {
		this.classNames = classNames;
	}
	
	
	
}
