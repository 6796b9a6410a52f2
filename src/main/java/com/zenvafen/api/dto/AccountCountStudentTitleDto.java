/*
 * Holds one row of per-school student statistics as a plain mutable bean with private fields,
 * public accessors and no computed values. Callers fill it through the setters and read it through
 * the getters. The fields are independent, and nothing keeps any relation such as an "all" value
 * being at least its plain counterpart. Every field is a reference type with no starting value, so
 * anything not set reads null.
 */
package com.zenvafen.api.dto;

import java.math.BigInteger;

public class AccountCountStudentTitleDto {
	private Long schoolId;
	private String schoolName;
	private Integer schoolYear;
	private Double score;
	private Integer howmuch;
	private Integer assignCount;
	private Integer dubCount;
	private Integer raceCount;
	/**
	 * raceCountAll uses a capital A, unlike raceCountall in AccountCountStudentDto, so its bean
	 * property name differs and a copy that matches names does not carry it over.
	 */
	private Integer raceCountAll;

	/**
	 * These accessors come before later field declarations, and Java allows fields anywhere in the
	 * class body, so this order has no effect.
	 */
	public Integer getRaceCountAll() {
		return raceCountAll;
	}
	public void setRaceCountAll(Integer raceCountAll) {
		this.raceCountAll = raceCountAll;
	}
	public Integer getRaceCount() {
		return raceCount;
	}
	public void setRaceCount(Integer raceCount) {
		this.raceCount = raceCount;
	}
	private Integer examCount;
	private Integer medalCount;
	/**
	 * BigInteger is immutable and unbounded, so callers cannot change the stored value through the
	 * returned reference. Converting from a Long needs BigInteger.valueOf, and converting back
	 * with longValue keeps only the low 64 bits.
	 */
	private BigInteger alltimelengthForSchool;

	private BigInteger alltimelength;
	private Integer allassignCount;
	private Double allavgScore;
	private Integer allhowmuch;
	/**
	 * AccountCountStudentDto names these counters wordCount and wordCountall, so name-based
	 * copying does not match them.
	 */
	private Integer wordFieldCountAll;
	private Integer wordFieldCount;
	private Integer examCountall;
	/**
	 * hearCountall has no plain partner field in this class, unlike the other "all" counters.
	 */
	private Integer hearCountall;
	private Integer medalCountall;
	private Integer dubCountall;
	/**
	 * A missing classesCount or accountCount stays null rather than 0, so summing them needs a
	 * null check.
	 */
	private Integer classesCount;
	private Integer accountCount;
	public BigInteger getAlltimelength() {
		return alltimelength;
	}
	public void setAlltimelength(BigInteger alltimelength) {
		this.alltimelength = alltimelength;
	}
	public Integer getClassesCount() {
		return classesCount;
	}
	public void setClassesCount(Integer classesCount) {
		this.classesCount = classesCount;
	}
	public Integer getAccountCount() {
		return accountCount;
	}
	public void setAccountCount(Integer accountCount) {
		this.accountCount = accountCount;
	}
	public Long getSchoolId() {
		return schoolId;
	}
	public void setSchoolId(Long schoolId) {
		this.schoolId = schoolId;
	}
	public String getSchoolName() {
		return schoolName;
	}
	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}
	public Integer getSchoolYear() {
		return schoolYear;
	}
	public void setSchoolYear(Integer schoolYear) {
		this.schoolYear = schoolYear;
	}
	public Double getScore() {
		return score;
	}
	public void setScore(Double score) {
		this.score = score;
	}
	public Integer getHowmuch() {
		return howmuch;
	}
	public void setHowmuch(Integer howmuch) {
		this.howmuch = howmuch;
	}
	public Integer getAssignCount() {
		return assignCount;
	}
	public void setAssignCount(Integer assignCount) {
		this.assignCount = assignCount;
	}
	public Integer getDubCount() {
		return dubCount;
	}
	public void setDubCount(Integer dubCount) {
		this.dubCount = dubCount;
	}
	public Integer getExamCount() {
		return examCount;
	}
	public void setExamCount(Integer examCount) {
		this.examCount = examCount;
	}
	public Integer getMedalCount() {
		return medalCount;
	}
	public void setMedalCount(Integer medalCount) {
		this.medalCount = medalCount;
	}
	public BigInteger getAlltimelengthForSchool() {
		return alltimelengthForSchool;
	}
	public void setAlltimelengthForSchool(BigInteger alltimelengthForSchool) {
		this.alltimelengthForSchool = alltimelengthForSchool;
	}
	public Integer getWordFieldCountAll() {
		return wordFieldCountAll;
	}
	public void setWordFieldCountAll(Integer wordFieldCountAll) {
		this.wordFieldCountAll = wordFieldCountAll;
	}
	public Integer getWordFieldCount() {
		return wordFieldCount;
	}
	public void setWordFieldCount(Integer wordFieldCount) {
		this.wordFieldCount = wordFieldCount;
	}
	public Integer getAllassignCount() {
		return allassignCount;
	}
	public void setAllassignCount(Integer allassignCount) {
		this.allassignCount = allassignCount;
	}
	public Double getAllavgScore() {
		return allavgScore;
	}
	public void setAllavgScore(Double allavgScore) {
		this.allavgScore = allavgScore;
	}
	public Integer getAllhowmuch() {
		return allhowmuch;
	}
	public void setAllhowmuch(Integer allhowmuch) {
		this.allhowmuch = allhowmuch;
	}
	public Integer getExamCountall() {
		return examCountall;
	}
	public void setExamCountall(Integer examCountall) {
		this.examCountall = examCountall;
	}
	public Integer getHearCountall() {
		return hearCountall;
	}
	public void setHearCountall(Integer hearCountall) {
		this.hearCountall = hearCountall;
	}
	public Integer getMedalCountall() {
		return medalCountall;
	}
	public void setMedalCountall(Integer medalCountall) {
		this.medalCountall = medalCountall;
	}
	public Integer getDubCountall() {
		return dubCountall;
	}
	public void setDubCountall(Integer dubCountall) {
		this.dubCountall = dubCountall;
	}
	
	
}
