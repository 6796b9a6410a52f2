/*
 * Serializable record of one user's results on an assignment: lesson and completion counts, a
 * ranking, highest and average scores, averaged and single accuracy, fluency and integrity
 * figures, and an attached BookDTO. The @Alias annotation registers it with MyBatis under the name
 * FinishAssignStatDTO, so mapper XML can refer to it by that short name. Every field is a boxed
 * type and starts null, so a column missing from a query result stays null rather than zero.
 */
package com.zenvafen.api.dto;

import com.zenvafen.api.dto.Lesson.BookDTO;

import java.io.Serializable;
import java.util.Date;

import org.apache.ibatis.type.Alias;

@Alias("FinishAssignStatDTO")
public class FinishAssignStatDTO implements Serializable{
	private static final long serialVersionUID = -4399049100051324591L;
	private Long uid;
	private Integer assignmentId;
	private String content;
	
	/**
	 * lessonCount and completeCount are stored apart from completeRate; nothing here derives one
	 * from the others, so whoever fills them must keep them consistent.
	 */
	private Integer lessonCount;
	private Integer completeCount;
	
	private Date created;
	
	//我的排名
	private Integer howmuch;
	//最高分
	private Double maxScore;
	//平均分
	private Double avgScore;
	
	private Integer areaId;
	
	private String uuid;
	
	private Integer isSign;
	
	/**
	 * These averages sit beside the unaveraged accuracy, fluent and integrity fields below; the
	 * two groups are set independently.
	 */
	private Double avgAccuracy;
	private Double avgFluent;
	private Double avgIntegrity;
	
	private Double accuracy;
	private Double fluent;
	private Double integrity;
	
	private String jcontent;
	/**
	 * An Integer, so a fractional rate cannot be held here.
	 */
	private Integer completeRate;
	/**
	 * Holds a reference to the BookDTO passed to setBookDTO, and the getter returns that same
	 * object, so later changes to it show through this DTO.
	 */
	private BookDTO bookDTO;
	
	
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
	public String getJcontent() {
		return jcontent;
	}
	public void setJcontent(String jcontent) {
		this.jcontent = jcontent;
	}
	public Double getAccuracy() {
		return accuracy;
	}
	public void setAccuracy(Double accuracy) {
		this.accuracy = accuracy;
	}
	public Double getFluent() {
		return fluent;
	}
	public void setFluent(Double fluent) {
		this.fluent = fluent;
	}
	public Double getIntegrity() {
		return integrity;
	}
	public void setIntegrity(Double integrity) {
		this.integrity = integrity;
	}
	public Long getUid() {
		return uid;
	}
	public void setUid(Long uid) {
		this.uid = uid;
	}
	public Integer getAssignmentId() {
		return assignmentId;
	}
	public void setAssignmentId(Integer assignmentId) {
		this.assignmentId = assignmentId;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public Integer getLessonCount() {
		return lessonCount;
	}
	public void setLessonCount(Integer lessonCount) {
		this.lessonCount = lessonCount;
	}
	public Integer getCompleteCount() {
		return completeCount;
	}
	public void setCompleteCount(Integer completeCount) {
		this.completeCount = completeCount;
	}
	public Date getCreated() {
		return created;
	}
	public void setCreated(Date created) {
		this.created = created;
	}
	public Integer getHowmuch() {
		return howmuch;
	}
	public void setHowmuch(Integer howmuch) {
		this.howmuch = howmuch;
	}
	public Double getMaxScore() {
		return maxScore;
	}
	public void setMaxScore(Double maxScore) {
		this.maxScore = maxScore;
	}
	public Double getAvgScore() {
		return avgScore;
	}
	public void setAvgScore(Double avgScore) {
		this.avgScore = avgScore;
	}
	public Integer getAreaId() {
		return areaId;
	}
	public void setAreaId(Integer areaId) {
		this.areaId = areaId;
	}
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public Integer getIsSign() {
		return isSign;
	}
	public void setIsSign(Integer isSign) {
		this.isSign = isSign;
	}
	public Double getAvgAccuracy() {
		return avgAccuracy;
	}
	public void setAvgAccuracy(Double avgAccuracy) {
		this.avgAccuracy = avgAccuracy;
	}
	public Double getAvgFluent() {
		return avgFluent;
	}
	public void setAvgFluent(Double avgFluent) {
		this.avgFluent = avgFluent;
	}
	public Double getAvgIntegrity() {
		return avgIntegrity;
	}
	public void setAvgIntegrity(Double avgIntegrity) {
		this.avgIntegrity = avgIntegrity;
	}
	
}
