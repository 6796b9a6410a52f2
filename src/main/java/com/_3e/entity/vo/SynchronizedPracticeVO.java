/*
 * Synchronized practice of a class: the search values, one assignment row of the history (with
 * completion count and rate) or one student row of the detail, as the queries in
 * SynchronizedPracticeDao select them, plus the names the service adds.
 */
package com._3e.entity.vo;

import com.zenvafen.api.dto.SearchDTO;

import java.util.Date;

/**
 * Every field is an object type, so a column that a query does not select, or a name that the
 * service has not set, stays null and never reads as zero or an empty string.
 */
public class SynchronizedPracticeVO extends SearchDTO {
	/**
	 * Java serialization checks this value when it reads an instance back, so changing it makes
	 * instances written under the old value unreadable.
	 */
	private static final long serialVersionUID = -4164171301647586630L;
	// 班级id
	private Long classesId;
	// 地区id
	private Integer areaId;
	// 作业id
	private Integer assignmentId;
	// 老师id
	private Long teacherId;
	// 内容
	private String content;
	// 描述
	private String description;
	// 创建时间
	private Date created;
	// 状态
	private Integer status;
	// 分配时长
	private Integer assignTime;
	// 班级学生数
	private Integer students;
	// 完成数
	private Integer completeCount;
	// 完成率
	private String completeRate;
	// 训练章节
	private String trainingChapter;
	// 学生id
	private Long userId;
	// 孩子唯一码
	private String recognizeCode;
	// 学生姓名
	private String studentName;
	// 正确数
	private Integer rightCount;
	// 错误数
	private Integer wrongCount;
	// 题目数
	private Integer questionCount;
	// 正确率
	private Integer rightRate;
	// 完成次数
	private Integer howmuch;
	// 老师姓名
	private String teacherName;
	// 老师账号
	private String loginNo;
	// 学校名称
	private String schoolName;
	// 班级名称
	private String className;

	/**
	 * classesId, teacherId and userId are Long, while areaId and assignmentId are Integer, so a
	 * caller copying ids to or from other types has to keep those widths.
	 */
	public Long getClassesId() {
		return classesId;
	}

	public void setClassesId(Long classesId) {
		this.classesId = classesId;
	}

	public Integer getAreaId() {
		return areaId;
	}

	public void setAreaId(Integer areaId) {
		this.areaId = areaId;
	}

	public Integer getAssignmentId() {
		return assignmentId;
	}

	public void setAssignmentId(Integer assignmentId) {
		this.assignmentId = assignmentId;
	}

	public Long getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Long teacherId) {
		this.teacherId = teacherId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Returns the stored Date object itself, not a copy, so a caller that changes it also changes
	 * this VO. setCreated keeps the caller's Date in the same way.
	 */
	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getAssignTime() {
		return assignTime;
	}

	public void setAssignTime(Integer assignTime) {
		this.assignTime = assignTime;
	}

	public Integer getStudents() {
		return students;
	}

	public void setStudents(Integer students) {
		this.students = students;
	}

	public Integer getCompleteCount() {
		return completeCount;
	}

	public void setCompleteCount(Integer completeCount) {
		this.completeCount = completeCount;
	}

	/**
	 * completeRate is a String, so any rounding or percent sign is applied by whatever sets it.
	 * Nothing in this class derives it from completeCount or students, and nothing keeps the three
	 * fields consistent.
	 */
	public String getCompleteRate() {
		return completeRate;
	}

	public void setCompleteRate(String completeRate) {
		this.completeRate = completeRate;
	}

	public String getTrainingChapter() {
		return trainingChapter;
	}

	public void setTrainingChapter(String trainingChapter) {
		this.trainingChapter = trainingChapter;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getRecognizeCode() {
		return recognizeCode;
	}

	public void setRecognizeCode(String recognizeCode) {
		this.recognizeCode = recognizeCode;
	}

	/**
	 * studentName, like teacherName, loginNo, schoolName and className, is a plain stored value
	 * with no link to the id fields here. Setting an id does not fill or clear a name.
	 */
	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public Integer getRightCount() {
		return rightCount;
	}

	public void setRightCount(Integer rightCount) {
		this.rightCount = rightCount;
	}

	public Integer getWrongCount() {
		return wrongCount;
	}

	public void setWrongCount(Integer wrongCount) {
		this.wrongCount = wrongCount;
	}

	public Integer getQuestionCount() {
		return questionCount;
	}

	public void setQuestionCount(Integer questionCount) {
		this.questionCount = questionCount;
	}

	/**
	 * rightRate is an Integer, unlike the String completeRate, so it holds no fraction. It is null
	 * when unset, and unboxing it into an int then throws NullPointerException.
	 */
	public Integer getRightRate() {
		return rightRate;
	}

	public void setRightRate(Integer rightRate) {
		this.rightRate = rightRate;
	}

	/**
	 * Returns null when the row had no value. Assigning the result to an int throws
	 * NullPointerException, so callers that do arithmetic on it must check for null first.
	 */
	public Integer getHowmuch() {
		return howmuch;
	}

	public void setHowmuch(Integer howmuch) {
		this.howmuch = howmuch;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public String getLoginNo() {
		return loginNo;
	}

	public void setLoginNo(String loginNo) {
		this.loginNo = loginNo;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}
}
