/*
 * One dated sentence entry: the day's text, its translation, an original-audio value, an
 * annotation and three example sentences each with its own translation, all kept as strings with
 * plain accessors.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

public class UnivDaySent implements Serializable{

	private static final long serialVersionUID = -1989260647533489493L;

	/**
	 * 日期
	 */
	private String theDay;

	/**
	 * 句子正文
	 */
	private String sentence;

	/**
	 * translate holds the translation of sentence, and example1 to example3 pair by number with
	 * translate1 to translate3, so a new example slot needs both a field and its translation.
	 */
	private String translate;


	/**
	 * 原声音频
	 */
	private String origiVoice;
	
	/**
	 * 为正文所写的详细说明，注解
	 */
	private String annotation;
	
	/**
	 * 例句1
	 */
	private String example1;
	
	/**
	 * 例句1的翻译
	 */
	private String translate1;
	
	/**
	 * 例句2
	 */
	private String example2;

	/**
	 * 例句2的翻译
	 */
	private String translate2;
	
	/**
	 * 例句3
	 */
	private String example3;
	
	/**
	 * 例句3的翻译
	 */
	private String translate3;


	/**
	 * theDay is a String, so no date format is checked here; any value passed in is stored as is.
	 */
	public void setTheDay(String theDay) {
		this.theDay = theDay;
	}
	
	public String getTheDay() {
		return theDay;
	}
	
	public void setSentence(String sentence) {
		this.sentence = sentence;
	}
	
	public String getSentence() {
		return sentence;
	}
	
	public void setTranslate(String translate) {
		this.translate = translate;
	}
	
	public String getTranslate() {
		return translate;
	}
	
	/**
	 * All fields start null, so an entry may lack any of its parts and readers must allow for
	 * that.
	 */
	public void setOrigiVoice(String origiVoice) {
		this.origiVoice = origiVoice;
	}
	
	public String getOrigiVoice() {
		return origiVoice;
	}

	public void setAnnotation(String annotation) {
		this.annotation = annotation;
	}

	public String getAnnotation() {
		return annotation;
	}

	public void setExample1(String example1) {
		this.example1 = example1;
	}

	public String getExample1() {
		return example1;
	}

	public void setTranslate1(String translate1) {
		this.translate1 = translate1;
	}

	public String getTranslate1() {
		return translate1;
	}

	public void setExample2(String example2) {
		this.example2 = example2;
	}

	public String getExample2() {
		return example2;
	}

	public void setTranslate2(String translate2) {
		this.translate2 = translate2;
	}

	public String getTranslate2() {
		return translate2;
	}

	public void setExample3(String example3) {
		this.example3 = example3;
	}

	public String getExample3() {
		return example3;
	}

	public void setTranslate3(String translate3) {
		this.translate3 = translate3;
	}

	public String getTranslate3() {
		return translate3;
	}
}
