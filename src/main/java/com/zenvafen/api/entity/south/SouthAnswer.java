/*
 * Holds one stored answer record, registered with MyBatis as SouthAnswer: answer and paper ids,
 * user, device, several score figures, a paper file reference, an md5 string, content and the
 * paper type. Its accessors only read and write fields, so this class keeps no relation between
 * the score figures.
 */
package com.zenvafen.api.entity.south;

import java.util.Date;

import org.apache.ibatis.type.Alias;

/**
 * 口语考试答案实体
 */
@Alias("SouthAnswer")
public class SouthAnswer {
	/**
	 * examAnswerId and uid are Long, while examPaperId and areaId are Integer; every field is
	 * boxed, so unset values stay null.
	 */
	private Long examAnswerId;
	private Long uid;
	private Integer examPaperId;
	private String deviceType;
	/**
	 * origiscore, score, trueScore, machineScore and humanScore are set independently; nothing
	 * here derives one from the others or checks their ranges.
	 */
	private Double origiscore;
	private Double score;
	private Double trueScore; 
	/**
	 * getCreated returns the stored Date itself, so a caller that mutates it changes this record.
	 */
	private Date created;
	private Integer areaId;
	private Double machineScore;
	private Double humanScore;
	private String paperFile;
	/**
	 * md5Code is stored as given; this class never hashes paperFile or content to fill or verify
	 * it.
	 */
	private String md5Code;
	private String content;
	private Integer paperType; //用于区分是专项还是测试
	
	
	public Integer getPaperType() {
		return paperType;
	}
	public void setPaperType(Integer paperType) {
		this.paperType = paperType;
	}
	public Long getExamAnswerId() {
		return examAnswerId;
	}
	public void setExamAnswerId(Long examAnswerId) {
		this.examAnswerId = examAnswerId;
	}
	public Long getUid() {
		return uid;
	}
	public void setUid(Long uid) {
		this.uid = uid;
	}
	public Integer getExamPaperId() {
		return examPaperId;
	}
	public void setExamPaperId(Integer examPaperId) {
		this.examPaperId = examPaperId;
	}
	public String getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	public Double getOrigiscore() {
		return origiscore;
	}
	public void setOrigiscore(Double origiscore) {
		this.origiscore = origiscore;
	}
	public Double getScore() {
		return score;
	}
	public void setScore(Double score) {
		this.score = score;
	}
	public Double getTrueScore() {
		return trueScore;
	}
	public void setTrueScore(Double trueScore) {
		this.trueScore = trueScore;
	}
	public Date getCreated() {
		return created;
	}
	public void setCreated(Date created) {
		this.created = created;
	}
	public Integer getAreaId() {
		return areaId;
	}
	public void setAreaId(Integer areaId) {
		this.areaId = areaId;
	}
	public Double getMachineScore() {
		return machineScore;
	}
	public void setMachineScore(Double machineScore) {
		this.machineScore = machineScore;
	}
	public Double getHumanScore() {
		return humanScore;
	}
	public void setHumanScore(Double humanScore) {
		this.humanScore = humanScore;
	}
	public String getPaperFile() {
		return paperFile;
	}
	public void setPaperFile(String paperFile) {
		this.paperFile = paperFile;
	}
	public String getMd5Code() {
		return md5Code;
	}
	public void setMd5Code(String md5Code) {
		this.md5Code = md5Code;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	
	
}
