/*
 * One log row per connection period of a user: an id, the uid, the creation and end times, a time
 * length and the row's partition number, all held in plain serializable fields.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

public class UnivConnectLog implements Serializable{

	private static final long serialVersionUID = -1033436624343378003L;

	private Integer connectLogId;
	
	private Long uid;
	
	private Date created;
	
	private Date endTime;
	/**
	 * 联网时长
	 */
	private Integer timeLength = 0;
	/**
	 * 本行数据位于分区号
	 */
	private Integer areaId = 0;
	
	public void setConnectLogId(Integer connectLogId) {
		this.connectLogId = connectLogId;
	}
	
	public Integer getConnectLogId() {
		return connectLogId;
	}
	
	public void setUid(Long uid) {
		this.uid = uid;
	}
	
	public Long getUid() {
		return uid;
	}
	
	public void setCreated(Date created) {
		this.created = created;
	}
	
	public Date getCreated() {
		return created;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	/**
	 * The setter stores timeLength as given, and nothing in this class derives it from created and
	 * endTime or checks it against them; it starts at 0.
	 */
	public void setTimeLength(Integer timeLength) {
		this.timeLength = timeLength;
	}

	public Integer getTimeLength() {
		return timeLength;
	}

	public void setAreaId(Integer areaId) {
		this.areaId = areaId;
	}

	public Integer getAreaId() {
		return areaId;
	}
	
}
