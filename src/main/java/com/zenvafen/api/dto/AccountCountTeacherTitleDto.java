/*
 * Holds one row of per-school teacher statistics as a plain mutable bean, pairing subtotal fields
 * with total fields as the inline comments mark. Nothing computes or checks these values, and each
 * one is set and read on its own through its accessors. Unlike AccountCountTeacherDto, no field
 * has a starting value, so every counter, rate and average reads null until set.
 */
package com.zenvafen.api.dto;

public class AccountCountTeacherTitleDto {
	/**
	 * schoolId and schoolName have no default and are not cross-checked against each other.
	 */
	private Long schoolId;
	private String schoolName;
	private Integer classesCount;//班级数
	private Integer accountCount;//教师数
	private Integer assignmentCount;//小计布置作业次数
	/**
	 * finishRate and avgScore are Double, so null, NaN and out-of-range values pass through
	 * unchanged, with no rounding or bounds applied.
	 */
	private Double finishRate;//小计完成率
	private Double avgScore;//小计平均分
	private Integer classMessageCount;//小计布置信息量
	private Integer examCount;//小计布置考试量
	private Integer dubCount;//小计配音量

	/**
	 * assignmentCountAll is spelled differently from assignCountall in AccountCountTeacherDto, so
	 * a copy that matches bean property names leaves it unset. The other total fields share their
	 * names with that class.
	 */
	private Integer assignmentCountAll;//总布置作业次数
	private Double finishRateAll;//总完成率
	private Double avgScoreAll;//总平均分
	private Integer classMessageCountAll;//总布置信息量
	private Integer examCountAll;//总布置考试量
	private Integer dubCountAll;//总配音量
	
	/**
	 * The accessors only store and return references, so a null set here comes back as null.
	 */
	public Long getSchoolId() {
		return schoolId;
	}
	public void setSchoolId(Long schoolId) {
		this.schoolId = schoolId;
	}
	public String getSchoolName() {
		return schoolName;
	}
	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}
	public Integer getClassesCount() {
		return classesCount;
	}
	public void setClassesCount(Integer classesCount) {
		this.classesCount = classesCount;
	}
	public Integer getAccountCount() {
		return accountCount;
	}
	public void setAccountCount(Integer accountCount) {
		this.accountCount = accountCount;
	}
	public Integer getAssignmentCount() {
		return assignmentCount;
	}
	public void setAssignmentCount(Integer assignmentCount) {
		this.assignmentCount = assignmentCount;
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
	public Integer getDubCount() {
		return dubCount;
	}
	public void setDubCount(Integer dubCount) {
		this.dubCount = dubCount;
	}
	public Integer getAssignmentCountAll() {
		return assignmentCountAll;
	}
	public void setAssignmentCountAll(Integer assignmentCountAll) {
		this.assignmentCountAll = assignmentCountAll;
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
	public Integer getDubCountAll() {
		return dubCountAll;
	}
	public void setDubCountAll(Integer dubCountAll) {
		this.dubCountAll = dubCountAll;
	}
	
	
}
