/*
 * A private message with the teacher who sent it, the recipient's openid and the time.
 */
package com.zenvafen.api.dto.privatemessage;

import java.io.Serializable;
import java.util.Date;

public class PrivateMessageDTO implements Serializable {
	private static final long serialVersionUID = -2305948584393513422L;
	// 老师id
	private Long teacherid;
	// 接收人id
	private Long uid;
	// 接收人openid
	private String openId;
	// 消息内容（JSON）
	private String jfield;
	// 创建时间
	private Date created;

	public Long getTeacherid() {
		return teacherid;
	}

	public void setTeacherid(Long teacherid) {
		this.teacherid = teacherid;
	}

	public Long getUid() {
		return uid;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getJfield() {
		return jfield;
	}

	public void setJfield(String jfield) {
		this.jfield = jfield;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}
}
