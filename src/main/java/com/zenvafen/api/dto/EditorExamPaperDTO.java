/*
 * An editor's exam paper, copied from EditExamPaper and compared by its id.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

public class EditorExamPaperDTO implements Serializable {
	private static final long serialVersionUID = 594429745628118912L;
	// 试卷id
	private Integer examPaperId;

	public Integer getExamPaperId() {
		return examPaperId;
	}

	public void setExamPaperId(Integer examPaperId) {
		this.examPaperId = examPaperId;
	}
}
