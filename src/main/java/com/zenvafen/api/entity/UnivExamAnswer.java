/*
 * One user's answer to an exam paper within an exam, holding per-part scores and contents for two
 * parts, accuracy, fluent and integrity values, overall score totals, machine and human scores, a
 * paperFile string, an md5Code string and content. It is a plain serializable holder; no accessor
 * computes or checks anything, so totals and part scores agree only if they are set that way.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

public class UnivExamAnswer implements Serializable{

	private static final long serialVersionUID = 6417028739355863174L;

	private Integer examAnswerId;

	private Long userId;
	/**
	 * 所属考试
	 */
	private Integer examId;

	/**
	 * Defaults to S, the same default as the examType of the exam class, so an answer built
	 * without setExamType carries type S.
	 */
	private String examType = "S";

	private Integer examPaperId;
	
	/**
	 * The three part-1 scores are Integer and start null, so unboxing an unset one to int throws
	 * NullPointerException.
	 */
	private Integer part1OrigiScore;
	private Integer part1Score;
	private Integer part1TrueScore;

	/**
	 * accuracy, fluent and integrity are kept as separate Integer values beside the part-1 scores;
	 * nothing here combines them into a score.
	 */
	private Integer accuracy;
	private Integer fluent;
	private Integer integrity;


	private String part1Content;

	/**
	 * Part 2 mirrors part 1 with its own three scores and content string, but has no accuracy,
	 * fluent or integrity values.
	 */
	private Integer part2OrigiScore;
	private Integer part2Score;
	private Integer part2TrueScore;

	private String part2Content;

	/**
	 * The overall scores are primitive double, so unlike the Integer part scores they can never be
	 * null and read as 0.0 until set.
	 */
	private double origiScore;
	private double score;
	private double trueScore;

	private Date created;

	/**
	 * Row's partition number, starting at 0.
	 */
	private Integer areaId = 0;

	/**
	 * Start explicitly at 0, the same value a double field would have anyway; no accessor adds
	 * them into score.
	 */
	private double machineScore = 0;
	private double humanScore = 0;


	private String paperFile;

	/**
	 * md5Code is stored as given; nothing here computes it from paperFile or content or checks it.
	 */
	private String md5Code;

	private String content;

	public void setExamAnswerId(Integer examAnswerId) {
		this.examAnswerId = examAnswerId;
	}

	public Integer getExamAnswerId() {
		return examAnswerId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setExamId(Integer examId) {
		this.examId = examId;
	}

	public Integer getExamId() {
		return examId;
	}

	public void setExamType(String examType) {
		this.examType = examType;
	}

	public String getExamType() {
		return examType;
	}

	public void setExamPaperId(Integer examPaperId) {
		this.examPaperId = examPaperId;
	}

	public Integer getExamPaperId() {
		return examPaperId;
	}

	public void setPart1OrigiScore(Integer part1OrigiScore) {
		this.part1OrigiScore = part1OrigiScore;
	}

	public Integer getPart1OrigiScore() {
		return part1OrigiScore;
	}

	public void setPart1Score(Integer part1Score) {
		this.part1Score = part1Score;
	}

	public Integer getPart1Score() {
		return part1Score;
	}

	public void setPart1TrueScore(Integer part1TrueScore) {
		this.part1TrueScore = part1TrueScore;
	}

	public Integer getPart1TrueScore() {
		return part1TrueScore;
	}

	public void setAccuracy(Integer accuracy) {
		this.accuracy = accuracy;
	}

	public Integer getAccuracy() {
		return accuracy;
	}

	public void setFluent(Integer fluent) {
		this.fluent = fluent;
	}

	public Integer getFluent() {
		return fluent;
	}

	public void setIntegrity(Integer integrity) {
		this.integrity = integrity;
	}

	public Integer getIntegrity() {
		return integrity;
	}

	public void setPart1Content(String part1Content) {
		this.part1Content = part1Content;
	}

	public String getPart1Content() {
		return part1Content;
	}

	public void setPart2OrigiScore(Integer part2OrigiScore) {
		this.part2OrigiScore = part2OrigiScore;
	}

	public Integer getPart2OrigiScore() {
		return part2OrigiScore;
	}

	public void setPart2Score(Integer part2Score) {
		this.part2Score = part2Score;
	}

	public Integer getPart2Score() {
		return part2Score;
	}

	public void setPart2TrueScore(Integer part2TrueScore) {
		this.part2TrueScore = part2TrueScore;
	}

	public Integer getPart2TrueScore() {
		return part2TrueScore;
	}

	public void setPart2Content(String part2Content) {
		this.part2Content = part2Content;
	}

	public String getPart2Content() {
		return part2Content;
	}

	public void setOrigiScore(double origiScore) {
		this.origiScore = origiScore;
	}

	public double getOrigiScore() {
		return origiScore;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public double getScore() {
		return score;
	}

	public void setTrueScore(double trueScore) {
		this.trueScore = trueScore;
	}

	public double getTrueScore() {
		return trueScore;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public Date getCreated() {
		return created;
	}

	public void setAreaId(Integer areaId) {
		this.areaId = areaId;
	}

	public Integer getAreaId() {
		return areaId;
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

}
