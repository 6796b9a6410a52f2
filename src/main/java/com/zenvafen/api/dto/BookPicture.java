/*
 * One picture row under a book, as the package-help statements return it: a word of the book's
 * units and the picture it shows.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

public class BookPicture implements Serializable {
	private static final long serialVersionUID = 1682860730108542649L;
	private String content;
	private String picture;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}
}
