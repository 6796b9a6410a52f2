/*
 * One exam row of a teacher's previous exams: the exam, its papers and times; hearing exams come
 * with isOral -1.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * Plain holder with no checks: startTime is not compared with endTime, and examPaperCount is not
 * tied to examPapers.
 */
public class ExamDto implements Serializable {
	private static final long serialVersionUID = 616043493385739050L;
	private Integer examId;
	private String examType;
	private String title;
	private String description;
	/**
	 * examPaperCount and examPapers are filled separately; changing one through its setter leaves
	 * the other as it was, so callers that edit papers must update both.
	 */
	private Integer examPaperCount;
	private String examPapers;
	private Date created;
	private Date startTime;
	private Date endTime;
	/**
	 * isNetExam is an Integer flag stored as given; null is kept apart from 0.
	 */
	private Integer isNetExam;
	/**
	 * isOral is an Integer; getIsOral() == -1 unboxes it and throws NullPointerException when
	 * null, while Integer.valueOf(-1).equals(getIsOral()) returns false instead.
	 */
	private Integer isOral;
	/**
	 * teacherId is Long while examId is Integer, so Objects.equals between them is false even for
	 * the same number.
	 */
	private Long teacherId;

	public Integer getExamId() {
		return examId;
	}

	public void setExamId(Integer examId) {
		this.examId = examId;
	}

	public String getExamType() {
		return examType;
	}

	public void setExamType(String examType) {
		this.examType = examType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getExamPaperCount() {
		return examPaperCount;
	}

	public void setExamPaperCount(Integer examPaperCount) {
		this.examPaperCount = examPaperCount;
	}

	public String getExamPapers() {
		return examPapers;
	}

	public void setExamPapers(String examPapers) {
		this.examPapers = examPapers;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public Integer getIsNetExam() {
		return isNetExam;
	}

	public void setIsNetExam(Integer isNetExam) {
		this.isNetExam = isNetExam;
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
