/*
 * Holds one vocabulary word of a lesson as a serializable bean: the word, phonetic symbols, a
 * picture file name, its meaning, up to three example sentences, a course code, an orderId value
 * and a status. Accessors copy values in and out without checks or conversion. A new instance has
 * status 1 and coursecode "", and all other fields start null.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

public class Editor_Words implements Serializable {
	private static final long serialVersionUID = 4047843099845045209L;
	private Integer wordsId;
	private Integer lessonId;
	/**
	 * Field content:单词
	 */
	private String content;
	/**
	 * Field phonetic:音标
	 */
	private String phonetic;
	/**
	 * Field picture:图片文件
	 */
	private String picture;
	/**
	 * Field translate:词义
	 */
	private String translate;
	/**
	 * Field example1:例句1
	 */
	private String example1;
	/**
	 * Field example2:例句2
	 */
	private String example2;
	/**
	 * Field example3:例句3
	 */
	private String example3;
	/**
	 * Defaults to 1, and the setter stores any value, null included.
	 */
	private Integer status =1;
	/**
	 * Starts as "" rather than null, so an unset instance returns an empty string from
	 * getCoursecode.
	 */
	private String coursecode="";
	
	
	/**
	 * @return the orderId
	 */
	public Integer getOrderId() {
		return orderId;
	}
	/**
	 * @param orderId the orderId to set
	 */
	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}
	/**
	 * Declared after its accessors, which makes no difference in Java; it has no default, so it
	 * starts null.
	 */
	private Integer orderId ;
	
	/**
	 * @return the coursecode
	 */
	public String getCoursecode() {
		return coursecode;
	}
	/**
	 * @param coursecode the coursecode to set
	 */
	public void setCoursecode(String coursecode) {
		this.coursecode = coursecode;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	/**
	 * Creates an instance holding only the field defaults above; everything else is filled through
	 * setters.
	 */
	public Editor_Words() {
		super();
	}
	public void setWordsId(Integer value) { 
		this.wordsId = value;
	} 

	public Integer getWordsId() { 
		return this.wordsId;
	} 
	public void setLessonId(Integer value) { 
		this.lessonId = value;
	} 

	public Integer getLessonId() { 
		return this.lessonId;
	} 
	public void setContent(String value) { 
		this.content = value;
	} 

	public String getContent() { 
		return this.content;
	} 
	public void setPhonetic(String value) { 
		this.phonetic = value;
	} 

	public String getPhonetic() { 
		return this.phonetic;
	} 
	public void setPicture(String value) { 
		this.picture = value;
	} 

	public String getPicture() { 
		return this.picture;
	} 
	public void setTranslate(String value) { 
		this.translate = value;
	} 

	public String getTranslate() { 
		return this.translate;
	} 
	public void setExample1(String value) { 
		this.example1 = value;
	} 

	public String getExample1() { 
		return this.example1;
	} 
	public void setExample2(String value) { 
		this.example2 = value;
	} 

	public String getExample2() { 
		return this.example2;
	} 
	public void setExample3(String value) { 
		this.example3 = value;
	} 

	public String getExample3() { 
		return this.example3;
	} 
}
