/*
 * Search values for a class's answer analysis of one offline exam paper.
 */
package com.zenvafen.api.dto.south;

import java.io.Serializable;

public class SouthAnswerAnalySearchDTO implements Serializable {
	private static final long serialVersionUID = 3570949916828565319L;
	// 班级id
	private Long classesId;
	// 考试id
	private Integer examId;
	// 试卷id
	private Integer examPaperId;

	public Long getClassesId() {
		return classesId;
	}

	public void setClassesId(Long classesId) {
		this.classesId = classesId;
	}

	public Integer getExamId() {
		return examId;
	}

	public void setExamId(Integer examId) {
		this.examId = examId;
	}

	public Integer getExamPaperId() {
		return examPaperId;
	}

	public void setExamPaperId(Integer examPaperId) {
		this.examPaperId = examPaperId;
	}
}
