/*
 * Holds one exam answer record as a plain mutable bean: each private field has a getter and setter
 * that store or return the value with no checks or conversion. Per-part scores and the accuracy,
 * fluent and integrity values are boxed Integer, so an unset one reads back as null. The overall
 * scores are primitive double, so an unset one reads back as 0.0. Nothing is computed here, and
 * callers fill and read every field.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

public class ExamAnswer implements Serializable {
	/**
	 * Keep this unchanged so that earlier serialized instances stay readable by this class.
	 * Changing it makes those objects fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 5211330181449059516L;
	private Long examAnswerId;
	private Long userId;
	private Integer examId;
	/**
	 * Every new instance starts with "S", so a caller that never calls setExamType gets "S".
	 * Calling setExamType(null) replaces it with null.
	 */
	private String examType = "S";
	private Integer examPaperId;
	/**
	 * These fields are boxed, so null means not set. Unboxing a null, for example int s =
	 * a.getPart1Score(), throws NullPointerException.
	 */
	private Integer part1OrigiScore;
	private Integer part1Score;
	private Integer part1TrueScore;
	private Integer accuracy;
	private Integer fluent;
	private Integer integrity;
	private String part1Content;
	private Integer part2OrigiScore;
	private Integer part2Score;
	private Integer part2TrueScore;
	private String part2Content;
	/**
	 * These are primitive, so a fresh instance reports 0.0. Unlike the Integer part fields, there
	 * is no way to tell an unset score from a real zero.
	 */
	private double origiScore;
	private double score;
	private double trueScore;
	private Date created;
	private Integer areaid;
	/**
	 * Both start at 0.0 explicitly, which is the same value a primitive double field gets anyway.
	 */
	private double machineScore = 0.0;
	private double humanScore = 0.0;;
	private String paperFile;
	private String md5Code;
	private String content;
	/**
	 * Every accessor below is a direct field read or write. Setters accept null for the boxed
	 * types. setCreated keeps the caller's Date object rather than a copy, so later changes to
	 * that Date show through getCreated.
	 */
	public Long getExamAnswerId() {
		return examAnswerId;
	}
	public void setExamAnswerId(Long examAnswerId) {
		this.examAnswerId = examAnswerId;
	}
	public Long getUserId() {
		return userId;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public Integer getExamId() {
		return examId;
	}
	public void setExamId(Integer examId) {
		this.examId = examId;
	}
	public String getExamType() {
		return examType;
	}
	public void setExamType(String examType) {
		this.examType = examType;
	}
	public Integer getExamPaperId() {
		return examPaperId;
	}
	public void setExamPaperId(Integer examPaperId) {
		this.examPaperId = examPaperId;
	}
	public Integer getPart1OrigiScore() {
		return part1OrigiScore;
	}
	public void setPart1OrigiScore(Integer part1OrigiScore) {
		this.part1OrigiScore = part1OrigiScore;
	}
	public Integer getPart1Score() {
		return part1Score;
	}
	public void setPart1Score(Integer part1Score) {
		this.part1Score = part1Score;
	}
	public Integer getPart1TrueScore() {
		return part1TrueScore;
	}
	public void setPart1TrueScore(Integer part1TrueScore) {
		this.part1TrueScore = part1TrueScore;
	}
	public Integer getAccuracy() {
		return accuracy;
	}
	public void setAccuracy(Integer accuracy) {
		this.accuracy = accuracy;
	}
	public Integer getFluent() {
		return fluent;
	}
	public void setFluent(Integer fluent) {
		this.fluent = fluent;
	}
	public Integer getIntegrity() {
		return integrity;
	}
	public void setIntegrity(Integer integrity) {
		this.integrity = integrity;
	}
	public String getPart1Content() {
		return part1Content;
	}
	public void setPart1Content(String part1Content) {
		this.part1Content = part1Content;
	}
	public Integer getPart2OrigiScore() {
		return part2OrigiScore;
	}
	public void setPart2OrigiScore(Integer part2OrigiScore) {
		this.part2OrigiScore = part2OrigiScore;
	}
	public Integer getPart2Score() {
		return part2Score;
	}
	public void setPart2Score(Integer part2Score) {
		this.part2Score = part2Score;
	}
	public Integer getPart2TrueScore() {
		return part2TrueScore;
	}
	public void setPart2TrueScore(Integer part2TrueScore) {
		this.part2TrueScore = part2TrueScore;
	}
	public String getPart2Content() {
		return part2Content;
	}
	public void setPart2Content(String part2Content) {
		this.part2Content = part2Content;
	}
	public double getOrigiScore() {
		return origiScore;
	}
	public void setOrigiScore(double origiScore) {
		this.origiScore = origiScore;
	}
	public double getScore() {
		return score;
	}
	public void setScore(double score) {
		this.score = score;
	}
	public double getTrueScore() {
		return trueScore;
	}
	public void setTrueScore(double trueScore) {
		this.trueScore = trueScore;
	}
	public Date getCreated() {
		return created;
	}
	public void setCreated(Date created) {
		this.created = created;
	}
	public Integer getAreaid() {
		return areaid;
	}
	public void setAreaid(Integer areaid) {
		this.areaid = areaid;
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
