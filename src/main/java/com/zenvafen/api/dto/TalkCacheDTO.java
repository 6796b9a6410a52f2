/*
 * Pairs a comment id with its text in a Serializable holder, so it can be stored or sent as one
 * object. Both fields are null until set.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

public class TalkCacheDTO implements Serializable{
	
	private static final long serialVersionUID = 3280523399696430035L;
	
	private Integer commentsId;
	
	private String commentsStr;

	public Integer getCommentsId() {
		return commentsId;
	}

	public void setCommentsId(Integer commentsId) {
		this.commentsId = commentsId;
	}

	public String getCommentsStr() {
		return commentsStr;
	}

	public void setCommentsStr(String commentsStr) {
		this.commentsStr = commentsStr;
	}
	
}
