/*
 * An editor's exam paper, copied from EditExamPaper and compared by its id.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;
import java.util.Objects;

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

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Uses getClass, so an instance of a subclass never equals one of this class.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		// Two objects with the same examPaperId are equal, and so are two whose ids are both null.
		return Objects.equals(examPaperId, ((EditorExamPaperDTO) o).examPaperId);
	}

	@Override
	public int hashCode() {
		// Agrees with equals: equal ids give equal hashes, and a null id hashes to 0.
		return Objects.hashCode(examPaperId);
	}
}
