/*
 * Records a follow link between two user ids as a Serializable bean, along with a classmate flag
 * and an areaid value.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

public class FollowShip implements Serializable {
	private static final long serialVersionUID = 5372664580299430046L;
	private Long beFollower;
    private Long follower;
    private Integer isClassmate;
    private Integer areaid;
    
    public Integer getAreaid() {
		return areaid;
	}
	public void setAreaid(Integer areaid) {
		this.areaid = areaid;
	}
	/**
	 * Sets isClassmate to 0 so a new link reads 0 rather than null. beFollower, follower and
	 * areaid stay null until set.
	 */
	public FollowShip() {
    	this.isClassmate = 0;
    }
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
}
