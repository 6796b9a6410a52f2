/*
 * One WeChat binding row of a class, as the getBindInfoByClassesId statement returns it: the bound
 * openId, the student's uid and true name.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

public class WeixinName implements Serializable {
	private static final long serialVersionUID = 708296547734341819L;
	private String openId;
	private Long uid;
	private String truename;

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public Long getUid() {
		return uid;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	public String getTruename() {
		return truename;
	}

	public void setTruename(String truename) {
		this.truename = truename;
	}
}
