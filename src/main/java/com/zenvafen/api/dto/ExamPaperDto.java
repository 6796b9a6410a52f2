/*
 * Describes an exam paper: authorship, level, title, two parts with text, audio and per-blank
 * maximum scores, totals, status, area, file data, class settings and tags. Most accessors are
 * plain. Several fields start with defaults, so an untouched instance is already an enabled
 * ("status" 1), non-recommended paper of author type "T" with teacherId 0 and machine and human
 * scores of 0.0. The tag property is the exception: it is written as one comma-separated string
 * and read back as an array.
 */
package com.zenvafen.api.dto;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.type.Alias;

@Alias("ExamPaperDto")
public class ExamPaperDto {
	/**
	 * 试卷id
	 */
	private Integer examPaperId;
	/**
	 * 作者类型
	 */
	private String authorType = "T";
	/**
	 * 老师id
	 */
	private Long teacherId = 0L;
	/**
	 * 难度级别 *
	 */
	private Integer examLevel;
	/**
	 * 标题 *
	 */
	private String title;

	/**
	 * 是否推荐，默认不推荐，0不推荐，1推荐
	 */
	private Integer isRecommend = 0;

	/**
	 * 试卷Part1大题题目
	 */
	private String part1Text;
	/**
	 * 试卷Part1大题题目语音
	 */
	private String part1Voice;
	/**
	 * 试卷Part1大题（每空）的最高分数 *
	 */
	private Integer part1OrigiScore;
	/**
	 * 试卷Part2大题题目
	 */
	private String part2Text;
	/**
	 * 试卷Part2大题题目语音
	 */
	private String part2Voice;
	/**
	 * 试卷Part2大题问题
	 */
	private String part2Question;
	/**
	 * 试卷Part2大题（每空）的最高分数 *
	 */
	private Integer part2EachOrigiScore;

	/**
	 * 考试原始总成绩 *
	 */
	private double totalScore;

	/**
	 * 试卷状态。1启用，0禁用
	 */
	private Integer status = 1;

	/**
	 * 地区
	 */
	private Integer areaId;
	
	/**
	 * Starts at 0.0 rather than being left unset, as does humanScore below. Neither is kept in
	 * step with totalScore.
	 */
	private double machineScore = 0.0;
	
	private double humanScore = 0.0;
	
	private Integer usedArea;
	
	private String paperFile;
	
	private String md5Code;
	
	private String content;
	
	/**
	 * Boxed and without a default, unlike status and isRecommend, so it is null until set.
	 */
	private Integer isOral;
	/**
	 * 班级设置
	 */
	private List<Map<String, Long>> allClasses;
	
	/**
	 * Remains null until setExamTags is called. Once the setter has run it always holds an array,
	 * possibly empty.
	 */
	private String[] examTags;
	
	public Integer getExamPaperId() {
		return examPaperId;
	}

	public void setExamPaperId(Integer examPaperId) {
		this.examPaperId = examPaperId;
	}

	public String getAuthorType() {
		return authorType;
	}

	public void setAuthorType(String authorType) {
		this.authorType = authorType;
	}

	public Long getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Long teacherId) {
		this.teacherId = teacherId;
	}

	public Integer getExamLevel() {
		return examLevel;
	}

	public void setExamLevel(Integer examLevel) {
		this.examLevel = examLevel;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Integer getIsRecommend() {
		return isRecommend;
	}

	public void setIsRecommend(Integer isRecommend) {
		this.isRecommend = isRecommend;
	}

	public String getPart1Text() {
		return part1Text;
	}

	public void setPart1Text(String part1Text) {
		this.part1Text = part1Text;
	}

	public String getPart1Voice() {
		return part1Voice;
	}

	public void setPart1Voice(String part1Voice) {
		this.part1Voice = part1Voice;
	}

	public Integer getPart1OrigiScore() {
		return part1OrigiScore;
	}

	public void setPart1OrigiScore(Integer part1OrigiScore) {
		this.part1OrigiScore = part1OrigiScore;
	}

	public String getPart2Text() {
		return part2Text;
	}

	public void setPart2Text(String part2Text) {
		this.part2Text = part2Text;
	}

	public String getPart2Voice() {
		return part2Voice;
	}

	public void setPart2Voice(String part2Voice) {
		this.part2Voice = part2Voice;
	}

	public String getPart2Question() {
		return part2Question;
	}

	public void setPart2Question(String part2Question) {
		this.part2Question = part2Question;
	}

	public Integer getPart2EachOrigiScore() {
		return part2EachOrigiScore;
	}

	public void setPart2EachOrigiScore(Integer part2EachOrigiScore) {
		this.part2EachOrigiScore = part2EachOrigiScore;
	}

	public double getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(double totalScore) {
		this.totalScore = totalScore;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getAreaId() {
		return areaId;
	}

	public void setAreaId(Integer areaId) {
		this.areaId = areaId;
	}

	public double getMachineScore() {
		return machineScore;
	}

	public void setMachineScore(double machineScore) {
		this.machineScore = machineScore;
	}

	public double getHumanScore() {
		return humanScore;
	}

	public void setHumanScore(double humanScore) {
		this.humanScore = humanScore;
	}

	public Integer getUsedArea() {
		return usedArea;
	}

	public void setUsedArea(Integer usedArea) {
		this.usedArea = usedArea;
	}

	public String getPaperFile() {
		return paperFile;
	}

	public void setPaperFile(String paperFile) {
		this.paperFile = paperFile;
	}

	public String getMd5Code() {
		return md5Code;
	}

	public void setMd5Code(String md5Code) {
		this.md5Code = md5Code;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getIsOral() {
		return isOral;
	}

	public void setIsOral(Integer isOral) {
		this.isOral = isOral;
	}

	/**
	 * The key names inside each map are not fixed by this class. The list is stored and returned
	 * as the same reference.
	 */
	public List<Map<String, Long>> getAllClasses() {
		return allClasses;
	}

	public void setAllClasses(List<Map<String, Long>> allClasses) {
		this.allClasses = allClasses;
	}

	/**
	 * Returns the internal array itself, so writing into it changes this DTO's tags. It returns
	 * null if setExamTags was never called.
	 */
	public String[] getExamTags() {
		return examTags;
	}

	/**
	 * The getter and setter types differ: the setter takes String and the getter returns String[].
	 * Code that copies bean properties by matching types will not pair them.
	 */
	public void setExamTags(String examTags) {
		// Both null and "" go to the else branch, so neither produces a one-element array holding
		// an empty string.
		if (examTags!=null && !examTags.equals("")) {
			// String.split(",") keeps inner empty pieces and leading spaces but drops trailing
			// empties. "a,b" gives [a, b], "a, b" gives [a, " b"], "a,,b" gives [a, "", b], and
			// "a,b," gives [a, b].
			this.examTags = examTags.split(",");
		} else {
			// A new zero-length array, so callers can iterate without a null check after this
			// setter.
			this.examTags = new String[0];
		}
	}
	
}
