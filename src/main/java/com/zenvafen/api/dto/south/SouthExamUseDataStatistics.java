/*
 * One row of a school's offline exam paper usage: a paper its users answered in the time
 * window, with how many users answered it and how many answers they gave.
 */
package com.zenvafen.api.dto.south;

import java.io.Serializable;

public class SouthExamUseDataStatistics implements Serializable {
	private static final long serialVersionUID = -1347899347198746430L;
	private Integer examPaperId;
	private String title;
	private Integer userCount;
	private Integer answerCount;

	public Integer getExamPaperId() {
		return examPaperId;
	}

	public void setExamPaperId(Integer examPaperId) {
		this.examPaperId = examPaperId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Integer getUserCount() {
		return userCount;
	}

	public void setUserCount(Integer userCount) {
		this.userCount = userCount;
	}

	public Integer getAnswerCount() {
		return answerCount;
	}

	public void setAnswerCount(Integer answerCount) {
		this.answerCount = answerCount;
	}
}
