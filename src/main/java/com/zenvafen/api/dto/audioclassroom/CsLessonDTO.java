/*
 * One courseware row of a unit, with its questions attached for the reply.
 */
package com.zenvafen.api.dto.audioclassroom;

import com.zenvafen.api.entity.audioclassroom.CsQuestion;

import java.io.Serializable;
import java.util.List;

public class CsLessonDTO implements Serializable {
	private static final long serialVersionUID = -1981260558992796257L;
	// 课件id
	private Integer csLessonId;
	// 课件下的问题
	private List<CsQuestion> csQuestions;

	public Integer getCsLessonId() {
		return csLessonId;
	}

	public void setCsLessonId(Integer csLessonId) {
		this.csLessonId = csLessonId;
	}

	public List<CsQuestion> getCsQuestions() {
		return csQuestions;
	}

	public void setCsQuestions(List<CsQuestion> csQuestions) {
		this.csQuestions = csQuestions;
	}
}
