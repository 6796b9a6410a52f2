/*
 * One assignment's statistics for one user: the assignment's type and scores, plus the counts and
 * texts the query service fills in before the reply.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

/**
 * maxScore and avgScore are primitive doubles, so they read 0.0 until set. The Integer fields and
 * finishWords read null until set.
 */
public class AssignStatItemDto implements Serializable {
	private static final long serialVersionUID = -60692951893300219L;
	// 作业id
	private Integer assignmentId;
	// 作业类型
	private String assignType;
	// -1 听力
	private Integer isOral;
	// 最高分
	private double maxScore;
	// 平均分
	private double avgScore;
	// 课程数
	private Integer lessonCount;
	// 完成数
	private Integer completeCount;
	// 完成数/课程数
	private String finishWords;
	// 作业的点读类型
	private Short[] pointcasetypes;

	public Integer getAssignmentId() {
		return assignmentId;
	}

	public void setAssignmentId(Integer assignmentId) {
		this.assignmentId = assignmentId;
	}

	public String getAssignType() {
		return assignType;
	}

	public void setAssignType(String assignType) {
		this.assignType = assignType;
	}

	public Integer getIsOral() {
		return isOral;
	}

	public void setIsOral(Integer isOral) {
		this.isOral = isOral;
	}

	/**
	 * A maxScore of 0.0 cannot be told apart from one that was never set, because the field is a
	 * primitive double.
	 */
	public double getMaxScore() {
		return maxScore;
	}

	public void setMaxScore(double maxScore) {
		this.maxScore = maxScore;
	}

	public double getAvgScore() {
		return avgScore;
	}

	public void setAvgScore(double avgScore) {
		this.avgScore = avgScore;
	}

	public Integer getLessonCount() {
		return lessonCount;
	}

	public void setLessonCount(Integer lessonCount) {
		this.lessonCount = lessonCount;
	}

	public Integer getCompleteCount() {
		return completeCount;
	}

	public void setCompleteCount(Integer completeCount) {
		this.completeCount = completeCount;
	}

	/**
	 * finishWords is stored as given. Nothing in this class derives it from completeCount and
	 * lessonCount, so whoever sets them keeps the three consistent.
	 */
	public String getFinishWords() {
		return finishWords;
	}

	public void setFinishWords(String finishWords) {
		this.finishWords = finishWords;
	}

	/**
	 * Returns the stored array itself, not a copy, so changing its elements changes this object.
	 * Its elements are Short and may be null.
	 */
	public Short[] getPointcasetypes() {
		return pointcasetypes;
	}

	/**
	 * Stores the caller's array reference, so later changes the caller makes to that array show up
	 * here.
	 */
	public void setPointcasetypes(Short[] pointcasetypes) {
		this.pointcasetypes = pointcasetypes;
	}
}
