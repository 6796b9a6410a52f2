/*
 * One row of the score rankings; lists of it are cached, so it is Serializable.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

public class SuperHero implements Serializable {
	private static final long serialVersionUID = -3191597805259772261L;
	// 平均分
	private double avgScore;

	public double getAvgScore() {
		return avgScore;
	}

	public void setAvgScore(double avgScore) {
		this.avgScore = avgScore;
	}
}
