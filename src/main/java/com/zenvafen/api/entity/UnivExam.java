/*
 * An exam record that can group several exam papers: type, recommendation flag, title,
 * description, paper count, a string listing the papers, created, start and end times, two Integer
 * flags and a teacherId. It is a plain serializable holder; every accessor only reads or writes
 * its field.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 一场考试，可包含若干试卷
 */
public class UnivExam implements Serializable{

	private static final long serialVersionUID = -3263641791314472551L;
	
	private Integer examId;

	/**
	 * New exams default to type S and isRecommend 0; other fields are null until set.
	 */
	private String examType = "S";

	private Integer isRecommend = 0;

	private String title;

	private String description;

	/**
	 * 试卷数量
	 */
	private Integer examPaperCount;

	/**
	 * 试卷列表
	 */
	private String examPapers;
	
	private Date created;

	/**
	 * 考试开始时间
	 */
	private Date startTime;
	
	/**
	 * endTime is not checked against startTime; any order is stored.
	 */
	private Date endTime;


	/**
	 * isNetExam and isOral are Integer with no default, so they read as null on a new instance.
	 */
	private Integer isNetExam;

	private Integer isOral;

	private Long teacherId;

	public void setExamId(Integer examId) {
		this.examId = examId;
	}

	public Integer getExamId() {
		return examId;
	}

	public void setExamType(String examType) {
		this.examType = examType;
	}

	public String getExamType() {
		return examType;
	}

	public void setIsRecommend(Integer isRecommend) {
		this.isRecommend = isRecommend;
	}
	
	public Integer getIsRecommend() {
		return isRecommend;
	}


	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getDescription() {
		return description;
	}
	
	/**
	 * examPaperCount and examPapers are stored independently; nothing here checks that the count
	 * matches the number of papers in the string.
	 */
	public void setExamPaperCount(Integer examPaperCount) {
		this.examPaperCount = examPaperCount;
	}
	
	public Integer getExamPaperCount() {
		return examPaperCount;
	}
	
	public void setExamPapers(String examPapers) {
		this.examPapers = examPapers;
	}
	
	public String getExamPapers() {
		return examPapers;
	}
	
	public void setCreated(Date created) {
		this.created = created;
	}
	
	public Date getCreated() {
		return created;
	}
	
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}
	
	public Date getStartTime() {
		return startTime;
	}
	
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
	
	public Date getEndTime() {
		return endTime;
	}


	public void setIsNetExam(Integer isNetExam) {
		this.isNetExam = isNetExam;
	}

	public Integer getIsNetExam() {
		return isNetExam;
	}

	public Integer getIsOral() {
		return isOral;
	}

	public void setIsOral(Integer isOral) {
		this.isOral = isOral;
	}

	public Long getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Long teacherId) {
		this.teacherId = teacherId;
	}


}
