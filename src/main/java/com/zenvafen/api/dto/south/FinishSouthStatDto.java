/*
 * One row of the answer analysis of a class's offline exam: a student of the class with his
 * result on one paper of the exam (null when he has none).
 */
package com.zenvafen.api.dto.south;

import java.io.Serializable;
import java.util.Date;

public class FinishSouthStatDto implements Serializable {
	private static final long serialVersionUID = 2370836937978878683L;
	private Long uid;
	private String studentName;
	private Integer examPaperId;
	private Double score;
	private Double trueScore;
	private Integer howmuch;
	private Double avgScore;
	private Date lastTime;

	public Long getUid() {
		return uid;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public Integer getExamPaperId() {
		return examPaperId;
	}

	public void setExamPaperId(Integer examPaperId) {
		this.examPaperId = examPaperId;
	}

	public Double getScore() {
		return score;
	}

	public void setScore(Double score) {
		this.score = score;
	}

	public Double getTrueScore() {
		return trueScore;
	}

	public void setTrueScore(Double trueScore) {
		this.trueScore = trueScore;
	}

	public Integer getHowmuch() {
		return howmuch;
	}

	public void setHowmuch(Integer howmuch) {
		this.howmuch = howmuch;
	}

	public Double getAvgScore() {
		return avgScore;
	}

	public void setAvgScore(Double avgScore) {
		this.avgScore = avgScore;
	}

	public Date getLastTime() {
		return lastTime;
	}

	public void setLastTime(Date lastTime) {
		this.lastTime = lastTime;
	}
}
