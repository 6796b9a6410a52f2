/*
 * Paging and time-window search values shared by the search objects that extend it.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;
import java.util.Date;

public class SearchDTO implements Serializable {
	private static final long serialVersionUID = -1597352239862815422L;
	// 页码
	private Integer pageNum;
	// 每页条数
	private Integer pageSize;
	// 起始行
	private Integer offSet;
	// 开始时间
	private Date startTime;
	// 结束时间
	private Date endTime;

	public Integer getPageNum() {
		return pageNum;
	}

	public void setPageNum(Integer pageNum) {
		this.pageNum = pageNum;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * offSet is not derived from pageNum and pageSize; with pageNum 3 and pageSize 20 it stays
	 * null until a caller sets it, so keep the three consistent.
	 */
	public Integer getOffSet() {
		return offSet;
	}

	public void setOffSet(Integer offSet) {
		this.offSet = offSet;
	}

	/**
	 * Returns the stored Date itself, so changing it through setTime also changes this search's
	 * window; the same holds for getEndTime.
	 */
	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
}
