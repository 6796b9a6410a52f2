/*
 * One row of a teacher's class list grid ("class includes students"): a student of one of the
 * teacher's classes, with that class, as the list statements return it.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

/**
 * Holds one grid row; nothing here groups rows, so the class fields repeat on the row of each of
 * its students and any grouping is left to the caller.
 */
public class CIncSItem implements Serializable {
	private static final long serialVersionUID = 145841478387730382L;
	/**
	 * Group and match rows by this Long id rather than by className, which is only display text
	 * stored as given.
	 */
	private Long classesId;
	private String className;
	/**
	 * studentId is a Long like classesId; Long.equals against an Integer of the same number
	 * returns false.
	 */
	private Long studentId;
	private String code;
	private String trueName;
	private String nickName;
	/**
	 * gender and isDelegate are Integer codes stored without any check, so null stays null and any
	 * value passes through unchanged.
	 */
	private Integer gender;
	private String avatar;
	private Integer isDelegate;

	public Long getClassesId() {
		return classesId;
	}

	public void setClassesId(Long classesId) {
		this.classesId = classesId;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public Long getStudentId() {
		return studentId;
	}

	public void setStudentId(Long studentId) {
		this.studentId = studentId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public Integer getGender() {
		return gender;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public Integer getIsDelegate() {
		return isDelegate;
	}

	public void setIsDelegate(Integer isDelegate) {
		this.isDelegate = isDelegate;
	}
}
