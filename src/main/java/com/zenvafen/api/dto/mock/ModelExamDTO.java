/*
 * One model exam of a batch: the class, the exam and its papers as a JSON array text.
 */
package com.zenvafen.api.dto.mock;

import java.io.Serializable;

public class ModelExamDTO implements Serializable {
	private static final long serialVersionUID = 3902240826449135073L;
	// 班级id
	private Long classesId;
	// 考试id
	private Integer examId;
	// 试卷（JSON数组）
	private String examPapers;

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

	public String getExamPapers() {
		return examPapers;
	}

	public void setExamPapers(String examPapers) {
		this.examPapers = examPapers;
	}
}
