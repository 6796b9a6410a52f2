/*
 * Describes one vocabulary entry: its content, phonetic, picture, origiVoice and translation, plus
 * up to three example sentences. Each example pairs with the voice field of the same number. Every
 * field is a string held exactly as given.
 */
package com.zenvafen.api.dto;

public class WordItem {

	private String courseCode;
	
	private String content;
	
	private String phonetic;
	
	private String picture;
	
	/**
	 * origiVoice belongs to the entry itself and is separate from voice1 to voice3, which pair
	 * with the examples.
	 */
	private String origiVoice;
	
	private String translate;
	
	/**
	 * The examples use fixed numbered slots rather than a list, so a fourth example needs new
	 * fields and accessors. Unused slots stay null. Nothing checks that exampleN and voiceN are
	 * set together, so callers must pair them by number.
	 */
	private String example1;
	
	private String voice1;
	
	private String example2;
	
	private String voice2;
	
	private String example3;
	
	private String voice3;

	public String getCourseCode() {
		return courseCode;
	}

	public void setCourseCode(String courseCode) {
		this.courseCode = courseCode;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPhonetic() {
		return phonetic;
	}

	public void setPhonetic(String phonetic) {
		this.phonetic = phonetic;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getOrigiVoice() {
		return origiVoice;
	}

	public void setOrigiVoice(String origiVoice) {
		this.origiVoice = origiVoice;
	}

	public String getTranslate() {
		return translate;
	}

	public void setTranslate(String translate) {
		this.translate = translate;
	}

	public String getExample1() {
		return example1;
	}

	public void setExample1(String example1) {
		this.example1 = example1;
	}

	public String getVoice1() {
		return voice1;
	}

	public void setVoice1(String voice1) {
		this.voice1 = voice1;
	}

	public String getExample2() {
		return example2;
	}

	public void setExample2(String example2) {
		this.example2 = example2;
	}

	public String getVoice2() {
		return voice2;
	}

	public void setVoice2(String voice2) {
		this.voice2 = voice2;
	}

	public String getExample3() {
		return example3;
	}

	public void setExample3(String example3) {
		this.example3 = example3;
	}

	public String getVoice3() {
		return voice3;
	}

	public void setVoice3(String voice3) {
		this.voice3 = voice3;
	}
}
