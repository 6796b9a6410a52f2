/*
 * Serializable row linking a class to a class message it may use, plus the row's partition number.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * 班级可用的消息
 */
public class UnivClassOwnMessage implements Serializable{

	private static final long serialVersionUID = 70554L;

	private Long classesId;

	private Integer classMessageId;

	/**
	 * 本行数据位于分区id
	 */
	private Integer areaid = 0;

	public void setClassesId(Long classesId) {
		this.classesId = classesId;
	}

	public Long getClassesId() {
		return classesId;
	}

	public void setClassMessageId(Integer classMessageId) {
		this.classMessageId = classMessageId;
	}

	public Integer getClassMessageId() {
		return classMessageId;
	}

	/**
	 * The setter is named setAreaId while the getter is getAreaid; both touch the same areaid
	 * field, which starts at 0.
	 */
	public void setAreaId(Integer areaid) {
		this.areaid = areaid;
	}

	public Integer getAreaid() {
		return areaid;
	}

}
