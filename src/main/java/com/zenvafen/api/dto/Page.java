/*
 * Paging of the dubbing lists, read from the request's page JSON: skip offset rows, return at most
 * limit rows.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

public class Page implements Serializable {
	private static final long serialVersionUID = 242095280271416325L;
	// 起始行
	private Integer offset;
	// 行数
	private Integer limit;

	public Integer getOffset() {
		return offset;
	}

	public void setOffset(Integer offset) {
		this.offset = offset;
	}

	public Integer getLimit() {
		return limit;
	}

	public void setLimit(Integer limit) {
		this.limit = limit;
	}
}
