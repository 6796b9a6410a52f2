/*
 * Holds one sentence of a lesson as a serializable bean. lessonPartId groups it, lessonRoleId
 * binds it to the role that speaks it, and the other fields hold the English text, its
 * translation, an original voice file name, a material URL, an orderId value and a status.
 * Accessors only copy values in and out, with no checks.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

public class Editor_Sentence implements Serializable {
	private static final long serialVersionUID = -3253372343591542158L;
	private Integer sentenceId;
	private Integer lessonPartId;
	/**
	 * Field lessonRoleId:角色内容绑定，即出现在哪一个角色说话
	 */
	private Integer lessonRoleId;
	/**
	 * Field content:句子英文
	 */
	private String content;
	/**
	 * Field translate:句子翻译
	 */
	private String translate;
	/**
	 * Field origiVoice:原音文件
	 */
	private String origiVoice;
	/**
	 * Field url:素材文件
	 */
	private String url;
	/**
	 * A nullable Integer with no default; this class does nothing to keep it unique or contiguous.
	 */
	private Integer orderId;
	/**
	 * The only field with a default; a new sentence starts at status 1 and every other field
	 * starts null.
	 */
	private Integer status=1;
	public Editor_Sentence() {
		super();
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setSentenceId(Integer value) { 
		this.sentenceId = value;
	} 

	public Integer getSentenceId() { 
		return this.sentenceId;
	} 
	public void setLessonPartId(Integer value) { 
		this.lessonPartId = value;
	} 

	public Integer getLessonPartId() { 
		return this.lessonPartId;
	} 
	public void setLessonRoleId(Integer value) { 
		this.lessonRoleId = value;
	} 

	public Integer getLessonRoleId() { 
		return this.lessonRoleId;
	} 
	public void setContent(String value) { 
		this.content = value;
	} 

	public String getContent() { 
		return this.content;
	} 
	public void setTranslate(String value) { 
		this.translate = value;
	} 

	public String getTranslate() { 
		return this.translate;
	} 
	public void setOrigiVoice(String value) { 
		this.origiVoice = value;
	} 

	public String getOrigiVoice() { 
		return this.origiVoice;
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
}
