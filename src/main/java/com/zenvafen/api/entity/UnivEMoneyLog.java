/*
 * One log row for a user carrying an amount (howmuch), a description, its creation time and the
 * row's partition number, with plain serializable accessors.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

public class UnivEMoneyLog implements Serializable{

	private static final long serialVersionUID = -1145053878706657823L;

	private Integer eMoneyLogId;
	
	private Long uid;
	
	/**
	 * An Integer with no default, so a row built without setHowmuch yields null from getHowmuch,
	 * and unboxing that to int throws NullPointerException.
	 */
	private Integer howmuch;
	
	private String description;
	
	private Date created;

	private Integer areaId = 0;
	
	public void setEMoneyLogId(Integer eMoneyLogId) {
		this.eMoneyLogId = eMoneyLogId;
	}
	
	public Integer getEMoneyLogId() {
		return eMoneyLogId;
	}
	
	public void setUid(Long uid) {
		this.uid = uid;
	}
	
	public Long getUid() {
		return uid;
	}
	
	public void setHowmuch(Integer howmuch) {
		this.howmuch = howmuch;
	}
	
	public Integer getHowmuch() {
		return howmuch;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getDescription() {
		return description;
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

}
