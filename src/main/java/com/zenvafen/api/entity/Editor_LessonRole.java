/*
 * Holds one role of a lesson as a serializable bean: the lesson id it belongs to, an English name,
 * a Chinese name in rolecnname, a GIF file name and a status. Only status has a default, 1; every
 * other field stays null until set, and the accessors do no checks or conversion.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

public class Editor_LessonRole implements Serializable {
	private static final long serialVersionUID = -7681472335472768716L;
	private Integer lessonRoleId;
	private Integer lessonId;
	/**
	 * Field name:角色英文名
	 */
	private String name;
	
	
	
	/**
	 * @return the rolecnname
	 */
	public String getRolecnname() {
		return rolecnname;
	}
	/**
	 * @param rolecnname the rolecnname to set
	 */
	public void setRolecnname(String rolecnname) {
		this.rolecnname = rolecnname;
	}
	/**
	 * Field rolecnname:角色中文名
	 */
	private String rolecnname;
	
	/**
	 * Field usedGif:加载的GIF图片
	 */
	private String usedGif;
	private Integer status=1;
	/**
	 * The no-argument constructor only calls Object's, so the field defaults declared above are
	 * the whole initial state.
	 */
	public Editor_LessonRole() {
		super();
	}
	public void setLessonRoleId(Integer value) { 
		this.lessonRoleId = value;
	} 

	public Integer getLessonRoleId() { 
		return this.lessonRoleId;
	} 
	public void setLessonId(Integer value) { 
		this.lessonId = value;
	} 

	public Integer getLessonId() { 
		return this.lessonId;
	} 
	public void setName(String value) { 
		this.name = value;
	} 

	public String getName() { 
		return this.name;
	} 
	public void setUsedGif(String value) { 
		this.usedGif = value;
	} 

	public String getUsedGif() { 
		return this.usedGif;
	} 
	public void setStatus(Integer value) { 
		this.status = value;
	} 

	public Integer getStatus() { 
		return this.status;
	} 
}
