/*
 * One follow link between two users, with one Long for the followed user and one for the follower,
 * a classmate flag and the row's partition number.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * 用户之间的关注关系
 */
public class UnivFollowShip implements Serializable{

	private static final long serialVersionUID = -2591486625945463577L;

	private Long beFollower;

	private Long follower;

	/**
	 * isClassmate and areaid start at 0; nothing here stops beFollower and follower from being
	 * equal or null.
	 */
	private Integer isClassmate = 0;

	private Integer areaid = 0;
	
	public void setBeFollower(Long beFollower) {
		this.beFollower = beFollower;
	}
	
	public Long getBeFollower() {
		return beFollower;
	}
	
	public void setFollower(Long follower) {
		this.follower = follower;
	}
	
	public Long getFollower() {
		return follower;
	}

	public void setIsClassmate(Integer isClassmate) {
		this.isClassmate = isClassmate;
	}

	public Integer getIsClassmate() {
		return isClassmate;
	}

	public void setAreaid(Integer areaid) {
		this.areaid = areaid;
	}

	public Integer getAreaid() {
		return areaid;
	}

}
