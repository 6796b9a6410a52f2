/*
 * One row of the good voice rankings; lists of it are cached, so it is Serializable. The race
 * voice rows fill the user, the race, the score and its recording (uuid).
 */
package com.zenvafen.api.dto;

import java.io.Serializable;
import java.util.Date;

public class SuperVoice implements Serializable {
	private static final long serialVersionUID = -110253408355955170L;
	private Long uid;
	private String trueName;
	private String avatar;
	private Integer raceId;
	private String raceName;
	private Long raceScoreId;
	private Double score;
	private String uuid;
	private Date created;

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

	public Long getRaceScoreId() {
		return raceScoreId;
	}

	public void setRaceScoreId(Long raceScoreId) {
		this.raceScoreId = raceScoreId;
	}

	public Double getScore() {
		return score;
	}

	public void setScore(Double score) {
		this.score = score;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}
}
