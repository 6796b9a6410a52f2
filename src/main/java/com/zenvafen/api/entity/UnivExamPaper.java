/*
 * An exam paper in two parts. Part 1 has text, a voice string and an original score. Part 2 has
 * text, a voice string, a question string and part2EachOrigiScore. The paper also holds an author
 * type, teacherId, level, title, recommendation flag, total score, status and partition. It is a
 * plain serializable holder whose accessors only read and write fields.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

public class UnivExamPaper implements Serializable {

	private static final long serialVersionUID = 1237191135952675633L;

	private Integer examPaperId;

	/**
	 * New papers default to authorType T and teacherId 0L rather than null, so teacherId can be
	 * unboxed without a null check unless null is set later.
	 */
	private String authorType = "T";
	private Long teacherId = 0L;

	private Integer examLevel;

	private String title;

	private Integer isRecommend = 0;

	private String part1Text;

	private String part1Voice;
	private Integer part1OrigiScore;


	private String part2Text;

	private String part2Voice;

	private String part2Question;

	/**
	 * totalScore is a separate field that nothing here derives from part1OrigiScore or
	 * part2EachOrigiScore.
	 */
	private Integer part2EachOrigiScore;

	private Integer totalScore;

	/**
	 * status starts at 1 and isRecommend at 0.
	 */
	private Integer status = 1;

	/**
	 * Unlike most areaId fields in these entities, this one has no default, so a new paper reports
	 * a null partition until setAreaId runs.
	 */
	private Integer areaId;


	public void setExamPaperId(Integer examPaperId) {
		this.examPaperId = examPaperId;
	}

	public Integer getExamPaperId() {
		return examPaperId;
	}

	public void setAuthorType(String authorType) {
		this.authorType = authorType;
	}

	public String getAuthorType() {
		return authorType;
	}

	public void setTeacherId(Long teacherId) {
		this.teacherId = teacherId;
	}

	public Long getTeacherId() {
		return teacherId;
	}

	public void setExamLevel(Integer examLevel) {
		this.examLevel = examLevel;
	}

	public Integer getExamLevel() {
		return examLevel;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setIsRecommend(Integer isRecommend) {
		this.isRecommend = isRecommend;
	}

	public Integer getIsRecommend() {
		return isRecommend;
	}

	public void setPart1Text(String part1Text) {
		this.part1Text = part1Text;
	}

	public String getPart1Text() {
		return part1Text;
	}

	public void setPart1Voice(String part1Voice) {
		this.part1Voice = part1Voice;
	}

	public String getPart1Voice() {
		return part1Voice;
	}

	public void setPart1OrigiScore(Integer part1OrigiScore) {
		this.part1OrigiScore = part1OrigiScore;
	}

	public Integer getPart1OrigiScore() {
		return part1OrigiScore;
	}

	public void setPart2Text(String part2Text) {
		this.part2Text = part2Text;
	}

	public String getPart2Text() {
		return part2Text;
	}

	public void setPart2Voice(String part2Voice) {
		this.part2Voice = part2Voice;
	}

	public String getPart2Voice() {
		return part2Voice;
	}

	public void setPart2Question(String part2Question) {
		this.part2Question = part2Question;
	}

	public String getPart2Question() {
		return part2Question;
	}

	public void setPart2EachOrigiScore(Integer part2EachOrigiScore) {
		this.part2EachOrigiScore = part2EachOrigiScore;
	}

	public Integer getPart2EachOrigiScore() {
		return part2EachOrigiScore;
	}

	public void setTotalScore(Integer totalScore) {
		this.totalScore = totalScore;
	}

	public Integer getTotalScore() {
		return totalScore;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getStatus() {
		return status;
	}

	public void setAreaId(Integer areaId) {
		this.areaId = areaId;
	}

	public Integer getAreaId() {
		return areaId;
	}

}
