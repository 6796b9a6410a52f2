/*
 * Serializable row linking a class to a material it may use, plus the row's partition number.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * 班级可用的素材
 */
public class UnivClassOwnMate implements Serializable{

	private static final long serialVersionUID = 70554L;
	private Long classesId;
	/**
	 * 班级下关联的素材编号
	 */
	private Integer materialId;
	/**
	 * 本行数据位于几号分区
	 */
	private Integer areaid = 0;
	
	public void setClassesId(Long classesId) {
		this.classesId = classesId;
	}
	public Long getClassesId() {
		return classesId;
	}
	public void setMaterialId(Integer materialId) {
		this.materialId = materialId;
	}
	public Integer getMaterialId() {
		return materialId;
	}
	/**
	 * The partition accessors spell the property areaid, so code that maps by property name must
	 * use that spelling; the field starts at 0.
	 */
	public void setAreaid(Integer areaid) {
		this.areaid = areaid;
	}
	public Integer getAreaid() {
		return areaid;
	}
	
}
