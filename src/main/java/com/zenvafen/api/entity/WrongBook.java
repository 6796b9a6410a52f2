/*
 * Records one question a user got wrong in a serializable bean: user and question identifiers, the
 * part, paper, exam and answer ids, the original and actual scores, a correctness flag, a creation
 * time and an attached multiQues value. Unlike the plain accessors, getMultiQues parses whatever
 * was stored into a JSON object each time it is read.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class WrongBook implements Serializable {

    private static final long serialVersionUID = -521038630174716210L;
    private Long uid;
    private String guid;
    private Integer partType;
    private Integer examPaperId;
    private Long examAnswerId;
    private double origiScore;
    private double trueScore;
    /**
     * Typed as Object so the setter accepts any value. Only its toString text matters, because
     * that is what getMultiQues parses.
     */
    private Object multiQues;
    private Integer isCorrect;
    private Date created;
    private Integer examId;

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

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public Integer getPartType() {
        return partType;
    }

    public void setPartType(Integer partType) {
        this.partType = partType;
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

    public double getTrueScore() {
        return trueScore;
    }

    public void setTrueScore(double trueScore) {
        this.trueScore = trueScore;
    }

    /**
     * Returns null when nothing is stored. Otherwise it builds a new JSONObject from
     * multiQues.toString(), so storing the text {"a":1} yields an object with key a. Text that is
     * not a JSON object throws JSONException, and edits to the returned object never reach the
     * stored value.
     */
    public Object getMultiQues() throws JSONException {
        return multiQues == null ? null : new JSONObject(multiQues.toString());
    }

    public void setMultiQues(Object multiQues) {
        this.multiQues = multiQues;
    }

    public Integer getIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(Integer isCorrect) {
        this.isCorrect = isCorrect;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }


    public Integer getExamId() {
        return examId;
    }


    public void setExamId(Integer examId) {
        this.examId = examId;
    }


}
