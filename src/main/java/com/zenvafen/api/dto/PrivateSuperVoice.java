/*
 * One row of a user's own good voices, as the privateVoices statement returns it: a recorded
 * achievement (its uuid names the recording) with its score and time.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;
import java.util.Date;

public class PrivateSuperVoice implements Serializable {
	private static final long serialVersionUID = -1541552780588522427L;
	private Long achivementId;
	private Long uid;
	private String achiveType;
	private Integer objectId;
	private Double score;
	private String uuid;
	private Date created;

	public Long getAchivementId() {
		return achivementId;
	}

	public void setAchivementId(Long achivementId) {
		this.achivementId = achivementId;
	}

	public Long getUid() {
		return uid;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	public String getAchiveType() {
		return achiveType;
	}

	public void setAchiveType(String achiveType) {
		this.achiveType = achiveType;
	}

	public Integer getObjectId() {
		return objectId;
	}

	public void setObjectId(Integer objectId) {
		this.objectId = objectId;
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
