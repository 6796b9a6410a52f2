/*
 * Holds the parameters of one words-homework list request as a mutable bean on top of the
 * inherited search fields. Each setter stores its argument as given and each getter hands back
 * that same reference, with no checks, defaults or conversions.
 */
package com._3e.entity.vo;

import com.zenvafen.api.dto.SearchDTO;

import java.util.Date;
import java.util.List;

//作业列表传参信息实体

public class WordsHomeworkVO extends SearchDTO{

	/**
	 * Every field is a boxed type or a reference, so null means the value was not supplied; no
	 * field here has a default value or a range check.
	 */
	private Long wordsHomeworkId;
	private Long creatorId;
	private Long classesId;
	private String homeworkDescription;
	private String homeworkContent;
	private Integer homeworkType;
	private String studyType;
	/**
	 * The full word string and its brief form are separate values, and nothing here keeps them in
	 * step with each other or with wordsCount.
	 */
	private String homeworkWords;
	private String homeworkWordsBrief;
	private Integer wordsCount;
	private Integer exerciseCount;
	/**
	 * The three dates are mutable java.util.Date objects held by reference, so changing a Date
	 * after passing it in also changes what the getter returns. No order between start, end and
	 * delay time is checked.
	 */
	private Date homeworkStartTime;
	private Date homeworkEndTime;
	private Date delayTime;
	private Integer homeworkPlatformType;
	private Integer wordsHomeworkStatus;
	private Date creatTime;
	private Date updateTime;
	private Integer isAborted;	//是否终止作业
	private Integer assignTime;//分配次数
	private List<Long> studentIds;

	
	/**
	 * Returns the stored list itself rather than a copy, so adding or removing ids through the
	 * result alters this object's list.
	 */
	public List<Long> getStudentIds() {
		return studentIds;
	}
	/**
	 * Keeps the caller's list reference; passing null makes getStudentIds return null.
	 */
	public void setStudentIds(List<Long> studentIds) {
		this.studentIds = studentIds;
	}
	public Long getWordsHomeworkId() {
		return wordsHomeworkId;
	}
	public void setWordsHomeworkId(Long wordsHomeworkId) {
		this.wordsHomeworkId = wordsHomeworkId;
	}
	public Long getCreatorId() {
		return creatorId;
	}
	public void setCreatorId(Long creatorId) {
		this.creatorId = creatorId;
	}
	public Long getClassesId() {
		return classesId;
	}
	public void setClassesId(Long classesId) {
		this.classesId = classesId;
	}
	public String getHomeworkDescription() {
		return homeworkDescription;
	}
	public void setHomeworkDescription(String homeworkDescription) {
		this.homeworkDescription = homeworkDescription;
	}
	public String getHomeworkContent() {
		return homeworkContent;
	}
	public void setHomeworkContent(String homeworkContent) {
		this.homeworkContent = homeworkContent;
	}
	public Integer getHomeworkType() {
		return homeworkType;
	}
	public void setHomeworkType(Integer homeworkType) {
		this.homeworkType = homeworkType;
	}
	public String getStudyType() {
		return studyType;
	}
	public void setStudyType(String studyType) {
		this.studyType = studyType;
	}
	public String getHomeworkWords() {
		return homeworkWords;
	}
	public void setHomeworkWords(String homeworkWords) {
		this.homeworkWords = homeworkWords;
	}
	public String getHomeworkWordsBrief() {
		return homeworkWordsBrief;
	}
	public void setHomeworkWordsBrief(String homeworkWordsBrief) {
		this.homeworkWordsBrief = homeworkWordsBrief;
	}
	public Integer getWordsCount() {
		return wordsCount;
	}
	public void setWordsCount(Integer wordsCount) {
		this.wordsCount = wordsCount;
	}
	public Integer getExerciseCount() {
		return exerciseCount;
	}
	public void setExerciseCount(Integer exerciseCount) {
		this.exerciseCount = exerciseCount;
	}
	public Date getHomeworkStartTime() {
		return homeworkStartTime;
	}
	public void setHomeworkStartTime(Date homeworkStartTime) {
		this.homeworkStartTime = homeworkStartTime;
	}
	public Date getHomeworkEndTime() {
		return homeworkEndTime;
	}
	public void setHomeworkEndTime(Date homeworkEndTime) {
		this.homeworkEndTime = homeworkEndTime;
	}
	public Date getDelayTime() {
		return delayTime;
	}
	public void setDelayTime(Date delayTime) {
		this.delayTime = delayTime;
	}
	public Integer getHomeworkPlatformType() {
		return homeworkPlatformType;
	}
	public void setHomeworkPlatformType(Integer homeworkPlatformType) {
		this.homeworkPlatformType = homeworkPlatformType;
	}
	public Integer getWordsHomeworkStatus() {
		return wordsHomeworkStatus;
	}
	public void setWordsHomeworkStatus(Integer wordsHomeworkStatus) {
		this.wordsHomeworkStatus = wordsHomeworkStatus;
	}
	public Date getCreatTime() {
		return creatTime;
	}
	public void setCreatTime(Date creatTime) {
		this.creatTime = creatTime;
	}
	public Date getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
	/**
	 * Integer rather than boolean, so the flag can also be null when it was never set.
	 */
	public Integer getIsAborted() {
		return isAborted;
	}
	public void setIsAborted(Integer isAborted) {
		this.isAborted = isAborted;
	}
	public Integer getAssignTime() {
		return assignTime;
	}
	public void setAssignTime(Integer assignTime) {
		this.assignTime = assignTime;
	}
	
}
