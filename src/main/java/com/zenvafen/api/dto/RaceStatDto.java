/*
 * One race row of the ongoing and finished race listings: the race and how many users have scores
 * in it.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * Row holder with no checks: startTime is not compared with endTime, and status is stored as given
 * rather than derived from the times.
 */
public class RaceStatDto implements Serializable {
	private static final long serialVersionUID = -1861368873635257121L;
	private Integer raceId;
	private String raceName;
	private String title;
	/**
	 * raceType and status are Integer codes; comparing one with an int literal unboxes it and
	 * throws NullPointerException when it is null.
	 */
	private Integer raceType;
	private Date startTime;
	private Date endTime;
	private Integer status;
	// 参赛人数
	private Integer joinCount;

	public Integer getRaceId() {
		return raceId;
	}

	public void setRaceId(Integer raceId) {
		this.raceId = raceId;
	}

	public String getRaceName() {
		return raceName;
	}

	public void setRaceName(String raceName) {
		this.raceName = raceName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Integer getRaceType() {
		return raceType;
	}

	public void setRaceType(Integer raceType) {
		this.raceType = raceType;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * joinCount is null until the listing sets it; reading it into an int needs a null check
	 * first.
	 */
	public Integer getJoinCount() {
		return joinCount;
	}

	public void setJoinCount(Integer joinCount) {
		this.joinCount = joinCount;
	}
}
