/*
 * Holds one user's running score total and a count named howmuch, Serializable for transfer.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

public class TempStudyStatDto implements Serializable{
	
	private static final long serialVersionUID = -7991659406208438540L;
	
	private Long uid;
	
	/**
	 * totalscore starts at 0.0 while howmuch starts null. Unboxing howmuch before it is set throws
	 * NullPointerException.
	 */
	private double totalscore;
	
	private Integer howmuch;

	public Long getUid() {
		return uid;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	public double getTotalscore() {
		return totalscore;
	}

	public void setTotalscore(double totalscore) {
		this.totalscore = totalscore;
	}

	public Integer getHowmuch() {
		return howmuch;
	}

	public void setHowmuch(Integer howmuch) {
		this.howmuch = howmuch;
	}
}
