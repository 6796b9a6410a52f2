/*
 * One exam paper tag of the papers a teacher can use: the tag id, its kind (paraInt) and its name.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

public class ExamPaperTagDto implements Serializable {
	private static final long serialVersionUID = 2376519487901847732L;
	private Integer tagId;
	private Integer paraInt;
	private String tagName;

	public Integer getTagId() {
		return tagId;
	}

	public void setTagId(Integer tagId) {
		this.tagId = tagId;
	}

	public Integer getParaInt() {
		return paraInt;
	}

	public void setParaInt(Integer paraInt) {
		this.paraInt = paraInt;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}
}
