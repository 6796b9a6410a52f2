/*
 * One student's row in the WeChat class check of a lesson assignment: the student and assignment
 * ids, the average score, the free-form jcontent, and the book tree and completion rate that the
 * service fills in for the reply.
 */
package com.zenvafen.api.dto.wechat;

import com.zenvafen.api.dto.Lesson.BookDTO;

import java.io.Serializable;

public class AchiStatOfUidForWechat implements Serializable {
	private static final long serialVersionUID = 1233006282846454412L;
	// 学生id
	private Long studentId;
	// 作业id
	private Integer assignmentId;
	// 平均分
	private double avgScore;
	// 其他参数（lessonCompleted等）
	private Object jcontent;
	// 作业的点读类型
	private Short[] pointCaseTypes;
	// 作业课本（单元、课程）
	private BookDTO bookDTO;
	// 完成百分比
	private Integer completeRate;

	public Long getStudentId() {
		return studentId;
	}

	public void setStudentId(Long studentId) {
		this.studentId = studentId;
	}

	public Integer getAssignmentId() {
		return assignmentId;
	}

	public void setAssignmentId(Integer assignmentId) {
		this.assignmentId = assignmentId;
	}

	public double getAvgScore() {
		return avgScore;
	}

	public void setAvgScore(double avgScore) {
		this.avgScore = avgScore;
	}

	public Object getJcontent() {
		return jcontent;
	}

	public void setJcontent(Object jcontent) {
		this.jcontent = jcontent;
	}

	public Short[] getPointCaseTypes() {
		return pointCaseTypes;
	}

	public void setPointCaseTypes(Short[] pointCaseTypes) {
		this.pointCaseTypes = pointCaseTypes;
	}

	public BookDTO getBookDTO() {
		return bookDTO;
	}

	public void setBookDTO(BookDTO bookDTO) {
		this.bookDTO = bookDTO;
	}

	public Integer getCompleteRate() {
		return completeRate;
	}

	public void setCompleteRate(Integer completeRate) {
		this.completeRate = completeRate;
	}
}
