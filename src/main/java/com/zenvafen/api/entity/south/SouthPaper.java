/*
 * Holds one paper's metadata, registered with MyBatis as SouthPaper: ids, level, title, scores,
 * status, a file reference, an md5 string, content, flags, and lesson and order values. Because it
 * implements SouthLessonSource, it can be passed wherever that interface is expected.
 */
package com.zenvafen.api.entity.south;

import java.util.List;

import org.apache.ibatis.type.Alias;

@Alias("SouthPaper")
public class SouthPaper implements SouthLessonSource{
	
	/**
	 * All fields are boxed, so each one stays null until it is set, and callers that compare or
	 * unbox these values must check for null.
	 */
	private Integer examPaperId;
	private Integer examLevel;
	private String title;
	/**
	 * totalScore, machineScore and humanScore are stored independently; nothing here keeps them
	 * consistent with one another.
	 */
	private Double totalScore;
	private Integer status;
	private Double machineScore;
	private Double humanScore;
	private String paperFile;
	private String md5Code;
	private String content;
	/**
	 * isOral is an Integer rather than a boolean, so it may be null or any number; no values are
	 * checked here.
	 */
	private Integer isOral;
	private Integer lessonId;
	private Integer paperType;
	private Integer orderId;
	/**
	 * assigntime uses a lower-case t, so its accessors are getAssigntime and setAssigntime, and
	 * mapper property names must match that spelling.
	 */
	private Integer assigntime;
	
	public Integer getAssigntime() {
		return assigntime;
	}
	public void setAssigntime(Integer assigntime) {
		this.assigntime = assigntime;
	}
	public Integer getExamPaperId() {
		return examPaperId;
	}
	public void setExamPaperId(Integer examPaperId) {
		this.examPaperId = examPaperId;
	}
	public Integer getExamLevel() {
		return examLevel;
	}
	public void setExamLevel(Integer examLevel) {
		this.examLevel = examLevel;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public Double getTotalScore() {
		return totalScore;
	}
	public void setTotalScore(Double totalScore) {
		this.totalScore = totalScore;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public Double getMachineScore() {
		return machineScore;
	}
	public void setMachineScore(Double machineScore) {
		this.machineScore = machineScore;
	}
	public Double getHumanScore() {
		return humanScore;
	}
	public void setHumanScore(Double humanScore) {
		this.humanScore = humanScore;
	}
	public String getPaperFile() {
		return paperFile;
	}
	public void setPaperFile(String paperFile) {
		this.paperFile = paperFile;
	}
	public String getMd5Code() {
		return md5Code;
	}
	public void setMd5Code(String md5Code) {
		this.md5Code = md5Code;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public Integer getIsOral() {
		return isOral;
	}
	public void setIsOral(Integer isOral) {
		this.isOral = isOral;
	}
	public Integer getLessonId() {
		return lessonId;
	}
	public void setLessonId(Integer lessonId) {
		this.lessonId = lessonId;
	}
	public Integer getPaperType() {
		return paperType;
	}
	public void setPaperType(Integer paperType) {
		this.paperType = paperType;
	}
	public Integer getOrderId() {
		return orderId;
	}
	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}
	@Override
	public void add(SouthLessonSource source) {
		
	}
	@Override
	public void adds(List<SouthLessonSource> source) {
		
	}
	@Override
	public void remove(SouthLessonSource source) {
		
	}
	@Override
	public void removes(List<SouthLessonSource> source) {
		
	}
	
	
}
