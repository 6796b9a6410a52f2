/*
 * Holds one lesson record being edited as a serializable bean: its id, type, name, term, grade,
 * parent id, course code, ordering, icon, version data, URL, recommend flag and edit type.
 * Accessors only copy values in and out, with no checks or conversion. A new instance has status
 * 1, versionNo 1, isRecommend 0 and editType "L", and every other field starts null.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

public class Editor_Lesson implements Serializable {
	private static final long serialVersionUID = 2277208225174181558L;
	private Integer lessonId;
	private String lessonType;
	private String lessonName;
	private String term; //学期
	
	/**
	 * @return the term
	 */
	public String getTerm() {
		return term;
	}
	/**
	 * @param term the term to set
	 */
	public void setTerm(String term) {
		this.term = term;
	}

	/**
	 * @return the gradeid
	 */
	public Integer getGradeid() {
		return gradeid;
	}
	/**
	 * @param gradeid the gradeid to set
	 */
	public void setGradeid(Integer gradeid) {
		this.gradeid = gradeid;
	}
	public Integer getAssigntime() {
		return assigntime;
	}
	public void setAssigntime(Integer assigntime) {
		this.assigntime = assigntime;
	}
	/**
	 * These fields are declared after their accessors; in Java the order of declarations has no
	 * effect on behaviour.
	 */
	private Integer gradeid;//年级ID
	private Integer assigntime;//联考科目
	/**
	 * Field parentId:父ID
	 */
	private Integer parentId;
	private String courseCode;
	private String description;
	private Integer orderId;
	private Integer status=1;
	private String bigIcon;
	private String version;
	/**
	 * Starts at 1 while the version string starts null; nothing in this class keeps the two in
	 * step.
	 */
	private Integer versionNo=1;
	private String url;
	private Integer isRecommend=0;
	
	
	/**
	 * Defaults to "L"; setEditType accepts any string or null.
	 */
	private String editType = "L";
	
	
	public String getEditType() {
		return editType;
	}
	public void setEditType(String editType) {
		this.editType = editType;
	}
	/**
	 * The public no-argument constructor lets reflection-based mappers create an instance before
	 * calling its setters.
	 */
	public Editor_Lesson() {
		super();
	}
	public void setLessonId(Integer value) { 
		this.lessonId = value;
	} 

	public Integer getLessonId() { 
		return this.lessonId;
	} 
	public void setLessonType(String value) { 
		this.lessonType = value;
	} 

	public String getLessonType() { 
		return this.lessonType;
	} 
	public void setLessonName(String value) { 
		this.lessonName = value;
	} 

	public String getLessonName() { 
		return this.lessonName;
	} 
	public void setParentId(Integer value) { 
		this.parentId = value;
	} 

	public Integer getParentId() { 
		return this.parentId;
	} 
	public void setCourseCode(String value) { 
		this.courseCode = value;
	} 

	public String getCourseCode() { 
		return this.courseCode;
	} 
	public void setDescription(String value) { 
		this.description = value;
	} 

	public String getDescription() { 
		return this.description;
	} 
	public void setOrderId(Integer value) { 
		this.orderId = value;
	} 

	public Integer getOrderId() { 
		return this.orderId;
	} 
	public void setStatus(Integer value) { 
		this.status = value;
	} 

	public Integer getStatus() { 
		return this.status;
	} 
	public void setBigIcon(String value) { 
		this.bigIcon = value;
	} 

	public String getBigIcon() { 
		return this.bigIcon;
	} 
	public void setVersion(String value) { 
		this.version = value;
	} 

	public String getVersion() { 
		return this.version;
	} 
	public void setVersionNo(Integer value) { 
		this.versionNo = value;
	} 

	public Integer getVersionNo() { 
		return this.versionNo;
	} 
	public void setUrl(String value) { 
		this.url = value;
	} 

	public String getUrl() { 
		return this.url;
	} 
	public void setIsRecommend(Integer value) { 
		this.isRecommend = value;
	} 

	public Integer getIsRecommend() { 
		return this.isRecommend;
	} 
}
