/*
 * A serializable record of one exam answer by a user. It holds the exam and paper ids, five
 * scores, the creation time, an area id, a paperFile string with an md5Code, content, and exam and
 * answer GUID strings. Accessors only: no method derives one score from the others, so callers
 * must keep origiScore, score, trueScore, machineScore and humanScore consistent.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

public class ModelAnswer implements Serializable {
    private static final long serialVersionUID = 5211330181449059516L;
    private Long examAnswerId;
    private Long userId;
    private Integer examId;
    private Integer examPaperId;
    /**
     * These are primitive doubles, so origiScore, score and trueScore start at 0.0 and cannot be
     * null; machineScore and humanScore are set to 0 explicitly, which gives the same 0.0.
     */
    private double origiScore;
    private double score;
    private double trueScore;
    private Date created;
    /**
     * Unlike HearAnswer, areaId has no default here, so on a fresh object getAreaId() returns null
     * and unboxing it to int throws NullPointerException.
     */
    private Integer areaId;
    private double machineScore=0;
    private double humanScore=0;
    private String paperFile;
    /**
     * Stored as given: nothing here computes md5Code from paperFile or content, or checks that
     * they match.
     */
    private String md5Code;
    private String content;
    /**
     * examGuid and answerGuid are plain strings; no format or uniqueness is enforced here.
     */
    private String examGuid;
    private String answerGuid;
    public Long getExamAnswerId() {
        return examAnswerId;
    }
    public void setExamAnswerId(Long examAnswerId) {
        this.examAnswerId = examAnswerId;
    }
    public Long getUserId() {
        return userId;
    }
    public void setUserId(Long userId) {
        this.userId = userId;
    }
    public Integer getExamId() {
        return examId;
    }
    public void setExamId(Integer examId) {
        this.examId = examId;
    }
    public Integer getExamPaperId() {
        return examPaperId;
    }
    public void setExamPaperId(Integer examPaperId) {
        this.examPaperId = examPaperId;
    }
    public double getOrigiScore() {
        return origiScore;
    }
    public void setOrigiScore(double origiScore) {
        this.origiScore = origiScore;
    }
    public double getScore() {
        return score;
    }
    public void setScore(double score) {
        this.score = score;
    }
    public double getTrueScore() {
        return trueScore;
    }
    public void setTrueScore(double trueScore) {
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
    public double getMachineScore() {
        return machineScore;
    }
    public void setMachineScore(double machineScore) {
        this.machineScore = machineScore;
    }
    public double getHumanScore() {
        return humanScore;
    }
    public void setHumanScore(double humanScore) {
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
	public String getExamGuid() {
		return examGuid;
	}
	public void setExamGuid(String examGuid) {
		this.examGuid = examGuid;
	}
	public String getAnswerGuid() {
		return answerGuid;
	}
	public void setAnswerGuid(String answerGuid) {
		this.answerGuid = answerGuid;
	}
    
}
