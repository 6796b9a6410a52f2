/*
 * One lesson's best result of one student in a lesson assignment, as the achievement query selects
 * it or as jcontent's lessonCompleted list carries it.
 */
package com.zenvafen.api.dto.assignment;

import java.io.Serializable;

public class AssignmentCompleteParam implements Serializable {
	private static final long serialVersionUID = 1912852863603244443L;
	// 学生id
	private Long uid;
	// 课程id
	private Integer lessonId;
	// 课程句数
	private Integer number;
	// 成就id
	private Long achivementId;
	// 学生得分
	private double studentScore;
	// 音频
	private String audioUrl;
	// 学生完成次数
	private Integer studentNum;

	public Long getUid() {
		return uid;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	public Integer getLessonId() {
		return lessonId;
	}

	public void setLessonId(Integer lessonId) {
		this.lessonId = lessonId;
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public Long getAchivementId() {
		return achivementId;
	}

	public void setAchivementId(Long achivementId) {
		this.achivementId = achivementId;
	}

	public double getStudentScore() {
		return studentScore;
	}

	public void setStudentScore(double studentScore) {
		this.studentScore = studentScore;
	}

	public String getAudioUrl() {
		return audioUrl;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	public Integer getStudentNum() {
		return studentNum;
	}

	public void setStudentNum(Integer studentNum) {
		this.studentNum = studentNum;
	}
}
