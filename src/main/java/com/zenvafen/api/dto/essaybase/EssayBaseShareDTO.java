/*
 * Holds a user's name, four separate Double scores, a recognize code, a user id and a creation
 * time. Each score may be null on its own. Getters return exactly what the setters stored, and
 * nothing converts one score into another.
 */
package com.zenvafen.api.dto.essaybase;

import java.util.Date;

public class EssayBaseShareDTO {
	/**
     * 真实姓名
     */
    private String truename;
    /**
     * 百分制
     */
    private Double truescore;
	 /**
     * 人工评分
     */
    private Double humanscore;
    /**
     * 百分制
     */
    private Double origiscore;
    
    private Double score;
    
    private String recognizeCode;
    
    private Long userId;
    
    
    /**
     * The setter keeps the caller's Date reference, so changing that Date object afterwards also
     * changes the value held here.
     */
    private Date created;


    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

	public String getTruename() {
		return truename;
	}

	public void setTruename(String truename) {
		this.truename = truename;
	}

	public Double getTruescore() {
		return truescore;
	}

	public void setTruescore(Double truescore) {
		this.truescore = truescore;
	}

	public Double getHumanscore() {
		return humanscore;
	}

	public void setHumanscore(Double humanscore) {
		this.humanscore = humanscore;
	}

	public Double getOrigiscore() {
		return origiscore;
	}

	public void setOrigiscore(Double origiscore) {
		this.origiscore = origiscore;
	}

	public Double getScore() {
		return score;
	}

	public void setScore(Double score) {
		this.score = score;
	}

	public String getRecognizeCode() {
		return recognizeCode;
	}

	public void setRecognizeCode(String recognizeCode) {
		this.recognizeCode = recognizeCode;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}
    
	
}
