/*
 * Holds one exam as a serializable bean: type, title, description, the papers it uses, creation
 * time, start and end time, flags for network and oral exams, the creating teacher, a subject id,
 * a type code and a status. A new instance has examType "S", isRecommend 0, isNetExam 0, isOral 1
 * and status 1, and all other fields start null. examPapers is kept as a single String apart from
 * examPaperCount, and nothing here parses the string or checks that the two agree.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 考试
 */
public class Exam implements Serializable {
	private static final long serialVersionUID = -6550302794865610045L;
	private Integer examId;
	/**
	 * Field examType:考试类型
	 */
	private String examType="S";
	/**
	 * Field isRecommend:是否推荐
	 */
	private Integer isRecommend=0;
	/**
	 * Field title:考试名称
	 */
	private String title;
	/**
	 * Field description:考试描述
	 */
	private String description;
	/**
	 * Field examPaperCount:考试卷数量
	 */
	private Integer examPaperCount;
	/**
	 * Field examPapers:考试试卷
	 */
	private String examPapers;
	/**
	 * Field created:创建时间
	 */
	private Date created;
	/**
	 * Field startTime:开始时间
	 */
	private Date startTime;
	/**
	 * Field endTime:结束时间
	 */
	private Date endTime;
	/**
	 * Field isNetExam:是否网络考试
	 */
	private Integer isNetExam=0;
	/**
	 * Field isOral:是否听说考试
	 */
	private Integer isOral=1;
	/**
	 * Field teacherId:考试创建老师ID
	 */
	private Long teacherId;
	/**
	 * Field status:状态
	 */
	private Integer status=1;
	/**
	 * A nullable Integer with no default, unlike the flag fields above that default to 0 or 1.
	 */
	private Integer assigntime;	//联考科目id
	/**
	 * No default, so getType returns null until setType is called.
	 */
	private Integer type;
	
	public Integer getType() {
		return type;
	}
	/**
	 * @return the assigntime
	 */
	public Integer getAssigntime() {
		return assigntime;
	}
	/**
	 * @param assigntime the assigntime to set
	 */
	public void setAssigntime(Integer assigntime) {
		this.assigntime = assigntime;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(Integer type) {
		this.type = type;
	}
	public Exam() {
		super();
	}
	public void setExamId(Integer value) { 
		this.examId = value;
	} 

	public Integer getExamId() { 
		return this.examId;
	} 
	public Long getTeacherId() {
		return teacherId;
	}
	public void setTeacherId(Long teacherId) {
		this.teacherId = teacherId;
	}
	public void setExamType(String value) { 
		this.examType = value;
	} 

	public String getExamType() { 
		return this.examType;
	} 
	public void setIsRecommend(Integer value) { 
		this.isRecommend = value;
	} 

	public Integer getIsRecommend() { 
		return this.isRecommend;
	} 
	public void setTitle(String value) { 
		this.title = value;
	} 

	public String getTitle() { 
		return this.title;
	} 
	public void setDescription(String value) { 
		this.description = value;
	} 

	public String getDescription() { 
		return this.description;
	} 
	public void setExamPaperCount(Integer value) { 
		this.examPaperCount = value;
	} 

	public Integer getExamPaperCount() { 
		return this.examPaperCount;
	} 
	/**
	 * Stored verbatim; any splitting into paper ids is left to whatever reads it.
	 */
	public void setExamPapers(String value) { 
		this.examPapers = value;
	} 

	public String getExamPapers() { 
		return this.examPapers;
	} 
	/**
	 * Not filled in automatically; created stays null unless a caller sets it.
	 */
	public void setCreated(Date value) { 
		this.created = value;
	} 

	public Date getCreated() { 
		return this.created;
	} 
	/**
	 * The setters store the Date reference they are given, so later changes to that Date object
	 * show here too, and nothing checks that startTime comes before endTime.
	 */
	public void setStartTime(Date value) { 
		this.startTime = value;
	} 

	public Date getStartTime() { 
		return this.startTime;
	} 
	public void setEndTime(Date value) { 
		this.endTime = value;
	} 

	public Date getEndTime() { 
		return this.endTime;
	} 
	public Integer getIsNetExam() {
		return isNetExam;
	}
	public void setIsNetExam(Integer isNetExam) {
		this.isNetExam = isNetExam;
	}
	public Integer getIsOral() {
		return isOral;
	}
	public void setIsOral(Integer isOral) {
		this.isOral = isOral;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
}
