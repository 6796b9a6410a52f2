/*
 * One row of the score rankings; lists of it are cached, so it is Serializable.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

public class SuperHero implements Serializable {
	private static final long serialVersionUID = -3191597805259772261L;
	private Long uid;
	private String trueName;
	private String avatar;
	// 平均分
	private double avgScore;
	// the count the list ranks by (recordings, gold medals or followers)
	private Integer count;

	public Long getUid() {
		return uid;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public double getAvgScore() {
		return avgScore;
	}

	public void setAvgScore(double avgScore) {
		this.avgScore = avgScore;
	}
}
