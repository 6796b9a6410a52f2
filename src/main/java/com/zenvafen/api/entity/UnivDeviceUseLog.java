/*
 * One log row per device use by a user: an id, the uid, two device code strings, the creation
 * time, the row's partition number and an engine string, all in plain serializable fields.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

public class UnivDeviceUseLog implements Serializable{

	private static final long serialVersionUID = -5876216818332888299L;

	private Integer deviceUseLogId;
	
	private Long uid;
	
	private String deviceCode;
	
	/**
	 * A second device code string kept beside deviceCode; the two are set independently and
	 * neither is checked against the other.
	 */
	private String deviceCodeChivox;
	
	private Date created;
	
	/**
	 * Starts at 0; engine and the other fields stay null until set.
	 */
	private Integer areaId = 0;

	private String engine;
	
	public void setDeviceUseLogId(Integer deviceUseLogId) {
		this.deviceUseLogId = deviceUseLogId;
	}
	
	public Integer getDeviceUseLogId() {
		return deviceUseLogId;
	}
	
	public void setUid(Long uid) {
		this.uid = uid;
	}
	
	public Long getUid() {
		return uid;
	}
	
	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}
	
	public String getDeviceCode() {
		return deviceCode;
	}

	public void setDeviceCodeChivox(String deviceCodeChivox) {
		this.deviceCodeChivox = deviceCodeChivox;
	}

	public String getDeviceCodeChivox() {
		return deviceCodeChivox;
	}

	public void setCreated(Date created) {
		this.created = created;
	}
	
	public Date getCreated() {
		return created;
	}

	public void setAreaId(Integer areaId) {
		this.areaId = areaId;
	}

	public Integer getAreaId() {
		return areaId;
	}

	public String getEngine() {
		return engine;
	}

	public void setEngine(String engine) {
		this.engine = engine;
	}


}
