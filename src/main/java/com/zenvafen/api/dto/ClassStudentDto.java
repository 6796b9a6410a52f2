/*
 * One student of a class: id, name, recognition code and avatar.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

/**
 * Fields and accessors are spelled all lowercase (studentid, truename, recognizecode), so their
 * JavaBean property names differ in case from studentId or trueName in the other DTOs; mapping by
 * name must use this spelling.
 */
public class ClassStudentDto implements Serializable {
	private static final long serialVersionUID = 1570565415914816186L;
	// 学生id
	private Long studentid;
	// 姓名
	private String truename;
	// 孩子唯一码
	private String recognizecode;
	// 头像
	private String avatar;

	public Long getStudentid() {
		return studentid;
	}

	public void setStudentid(Long studentid) {
		this.studentid = studentid;
	}

	public String getTruename() {
		return truename;
	}

	public void setTruename(String truename) {
		this.truename = truename;
	}

	/**
	 * Stored as given; nothing here checks that the code is unique.
	 */
	public String getRecognizecode() {
		return recognizecode;
	}

	public void setRecognizecode(String recognizecode) {
		this.recognizecode = recognizecode;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
}
