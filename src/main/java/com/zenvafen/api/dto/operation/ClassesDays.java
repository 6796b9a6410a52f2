/*
 * A class and the number of days it is counted for in the weekly work statistics.
 */
package com.zenvafen.api.dto.operation;

import java.io.Serializable;

public class ClassesDays implements Serializable {
	private static final long serialVersionUID = -1554887479854848475L;
	// 班级id
	private Long classesId;
	// 统计天数
	private Integer days;

	public Long getClassesId() {
		return classesId;
	}

	public void setClassesId(Long classesId) {
		this.classesId = classesId;
	}

	public Integer getDays() {
		return days;
	}

	public void setDays(Integer days) {
		this.days = days;
	}
}
