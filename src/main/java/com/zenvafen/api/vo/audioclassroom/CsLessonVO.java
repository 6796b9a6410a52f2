/*
 * Search values for the courseware of a unit.
 */
package com.zenvafen.api.vo.audioclassroom;

import java.io.Serializable;

public class CsLessonVO implements Serializable {
	/**
	 * A fixed serialization id, so instances serialized before a change to the fields still
	 * deserialize.
	 */
	private static final long serialVersionUID = -2657177350526054853L;
	// 单元id
	private Integer unitId;
	// 状态
	private Integer status;

	/**
	 * Returns null until a unit is set, since the field is an Integer wrapper.
	 */
	public Integer getUnitId() {
		return unitId;
	}

	public void setUnitId(Integer unitId) {
		this.unitId = unitId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
