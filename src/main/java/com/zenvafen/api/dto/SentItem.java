/*
 * Holds one sentence of a lesson text together with the speaking role, the lesson part it belongs
 * to, its translation and its position. All fields start null and are read and replaced only
 * through plain getters and setters.
 */
package com.zenvafen.api.dto;

/**
 * 文章句子
 * 
 */
public class SentItem {
	private Integer sentenceId;
	/**
	 * lessonRoleName is stored beside lessonRoleId rather than looked up, so the two must be set
	 * together to stay consistent.
	 */
	private Integer lessonRoleId;
	//角色名称
	private String lessonRoleName;
	private String usedGif;
	private Integer lessonPartId;
	private String content;
	private String translate;
	/**
	 * No ordering is applied here; the class only stores the value.
	 */
	private Integer orderId;
	

	public Integer getSentenceId() {
		return sentenceId;
	}

	public void setSentenceId(Integer sentenceId) {
		this.sentenceId = sentenceId;
	}

	public Integer getLessonRoleId() {
		return lessonRoleId;
	}

	public void setLessonRoleId(Integer lessonRoleId) {
		this.lessonRoleId = lessonRoleId;
	}

	public String getLessonRoleName() {
		return lessonRoleName;
	}

	public void setLessonRoleName(String lessonRoleName) {
		this.lessonRoleName = lessonRoleName;
	}

	public String getUsedGif() {
		return usedGif;
	}

	public void setUsedGif(String usedGif) {
		this.usedGif = usedGif;
	}

	public Integer getLessonPartId() {
		return lessonPartId;
	}

	public void setLessonPartId(Integer lessonPartId) {
		this.lessonPartId = lessonPartId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTranslate() {
		return translate;
	}

	public void setTranslate(String translate) {
		this.translate = translate;
	}

	public Integer getOrderId() {
		return orderId;
	}

	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}
}
