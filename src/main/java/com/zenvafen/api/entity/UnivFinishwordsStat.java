/*
 * A per-user, per-unit daily word summary laid out like the lesson summary class but counting
 * words: a content string, the word count and completed count, the date, howmuch, the highest and
 * average scores and the partition number.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

public class UnivFinishwordsStat implements Serializable{

	/**
	 * Declared before serialVersionUID but behaves the same: it is the only constructor, it takes
	 * nothing, and fields start at their defaults.
	 */
	public UnivFinishwordsStat(){
		
	}
	
	private static final long serialVersionUID = 6946999861599734414L;

	private Long uid;
	
	private Integer unitId;
	
	private String content;
	
	/**
	 * 当天的单词数
	 */
	private Integer wordsCount;
	
	
	/**
	 * 当天完成的数量
	 */
	private Integer completeCount;
	
	/**
	 * 日期
	 */
	private Date created;
	
	/**
	 * 花费
	 */
	private Integer howmuch;
	
	/**
	 * 最高分
	 */
	private double maxScore;
	
	/**
	 * 平均分
	 */
	private double avgScore;

	/**
	 * 本行数据所在分区
	 */
	private Integer areaid;

	public Integer getAreaid() {
		return areaid;
	}

	public void setAreaid(Integer areaid) {
		this.areaid = areaid;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}
	
	public Long getUid() {
		return uid;
	}
	
	public void setUnitId(Integer unitId) {
		this.unitId = unitId;
	}
	
	public Integer getUnitId() {
		return unitId;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public String getContent() {
		return content;
	}
	
	public void setWordsCount(Integer wordsCount) {
		this.wordsCount = wordsCount;
	}
	
	public Integer getWordsCount() {
		return wordsCount;
	}
	
	/**
	 * completeCount is not checked against wordsCount, and both Integer counts are null until set.
	 */
	public void setCompleteCount(Integer completeCount) {
		this.completeCount = completeCount;
	}
	
	public Integer getCompleteCount() {
		return completeCount;
	}
	
	public void setCreated(Date created) {
		this.created = created;
	}
	
	public Date getCreated() {
		return created;
	}
	
	public void setHowmuch(Integer howmuch) {
		this.howmuch = howmuch;
	}
	
	public Integer getHowmuch() {
		return howmuch;
	}
	
	/**
	 * Score fields are primitive double and read 0.0 when unset, which cannot be told apart from a
	 * real zero score.
	 */
	public void setMaxScore(double maxScore) {
		this.maxScore = maxScore;
	}
	
	public double getMaxScore() {
		return maxScore;
	}
	
	public void setAvgScore(double avgScore) {
		this.avgScore = avgScore;
	}
	
	public double getAvgScore() {
		return avgScore;
	}

	
}
