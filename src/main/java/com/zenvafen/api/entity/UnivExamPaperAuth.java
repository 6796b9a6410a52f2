/*
 * Serializable row granting an exam paper's use to an object, identified by objectId together with
 * objectType.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * 试卷的使用授权，objectType区分授权对象
 */
public class UnivExamPaperAuth implements Serializable{

	private static final long serialVersionUID = 70554L;
	/**
	 * objectId and objectType have no default, so both are null until set; the meaning of objectId
	 * depends on objectType.
	 */
	private Long objectId;
	private Integer examPaperId;
	/**
	 * 授权对象的类型
	 */
	private Integer objectType;
	
	public void setObjectId(Long objectId) {
		this.objectId = objectId;
	}
	
	public Long getObjectId() {
		return objectId;
	}
	
	public void setExamPaperId(Integer examPaperId) {
		this.examPaperId = examPaperId;
	}
	
	public Integer getExamPaperId() {
		return examPaperId;
	}
	
	public void setObjectType(Integer objectType) {
		this.objectType = objectType;
	}
	
	public Integer getObjectType() {
		return objectType;
	}

}
