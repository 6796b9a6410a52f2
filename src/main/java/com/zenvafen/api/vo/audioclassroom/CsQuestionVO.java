/*
 * Search values for the questions of one courseware.
 */
package com.zenvafen.api.vo.audioclassroom;

import java.io.Serializable;

/**
 * Unlike CsLessonVO, this holds a courseware id rather than a unit id.
 */
public class CsQuestionVO implements Serializable {
	/**
	 * A fixed serialization id, so serialized instances stay readable across field changes.
	 */
	private static final long serialVersionUID = -2832610120622360894L;
	// 课件id
	private Integer csLessonId;
	// 状态
	private Integer status;

	/**
	 * Returns null until a courseware id is set, since the field is an Integer wrapper.
	 */
	public Integer getCsLessonId() {
		return csLessonId;
	}

	public void setCsLessonId(Integer csLessonId) {
		this.csLessonId = csLessonId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
