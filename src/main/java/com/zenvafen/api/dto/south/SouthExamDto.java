/*
 * An offline exam: the values an update or lookup passes, and the state the user listing adds for
 * the reply.
 */
package com.zenvafen.api.dto.south;

import java.io.Serializable;
import java.util.Date;

public class SouthExamDto implements Serializable {
	private static final long serialVersionUID = -4281272489244433856L;
	// 考试id
	private Integer examId;
	// 标题
	private String title;
	// 状态
	private Integer status;
	// 开始时间
	private Date startTime;
	// 结束时间
	private Date endTime;
	// 是否已开始
	private Boolean startedState;
	// 提示
	private String notice;

	public Integer getExamId() {
		return examId;
	}

	public void setExamId(Integer examId) {
		this.examId = examId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public Boolean getStartedState() {
		return startedState;
	}

	public void setStartedState(Boolean startedState) {
		this.startedState = startedState;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}
}
