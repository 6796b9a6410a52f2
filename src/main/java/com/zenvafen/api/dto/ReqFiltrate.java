/*
 * Filter of the dubbing rank list: whole network or one school, same-school ranking, and the
 * number of months.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

public class ReqFiltrate implements Serializable {
	private static final long serialVersionUID = 791492860617269466L;
	// 1全网，否则学校
	private Integer allNet;
	// 是否同校排序
	private Integer sameSchool;
	// 月数
	private Integer month;

	public Integer getAllNet() {
		return allNet;
	}

	public void setAllNet(Integer allNet) {
		this.allNet = allNet;
	}

	public Integer getSameSchool() {
		return sameSchool;
	}

	public void setSameSchool(Integer sameSchool) {
		this.sameSchool = sameSchool;
	}

	public Integer getMonth() {
		return month;
	}

	public void setMonth(Integer month) {
		this.month = month;
	}
}
