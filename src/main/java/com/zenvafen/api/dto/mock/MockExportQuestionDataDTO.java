/*
 * Holds one class's summary row: a total, the high, score and low counts each paired with a rate
 * kept as a String, the average score, and a list of per-question rows of the same shape in
 * QuestionDataDTO. Counts and rates are set independently, so nothing here recomputes a rate from
 * its count and total. Whoever fills the object must keep them consistent.
 */
package com.zenvafen.api.dto.mock;

import java.util.List;

import org.apache.ibatis.type.Alias;

@Alias("MockExportQuestionDataDTO")
public class MockExportQuestionDataDTO {
    private String className;
    private Long classesId;
    private Integer total;
    private Integer highNum;
    /**
     * Rates are Strings, so any formatting such as a percent sign is fixed by whoever sets them
     * and is not checked here.
     */
    private String highRate;
    private Integer scoreNum;
    private String scoreRate;
    private Integer lowNum;
    private String lowRate;
    private Double avgScore;

    /**
     * The list field has no access modifier, so classes in this package can read or replace it
     * directly without going through the accessors.
     */
    List<QuestionDataDTO> questionDataDTOS;

    public List<QuestionDataDTO> getQuestionDataDTOS() {
        return questionDataDTOS;
    }

    public void setQuestionDataDTOS(List<QuestionDataDTO> questionDataDTOS) {
        this.questionDataDTOS = questionDataDTOS;
    }

    public Double getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(Double avgScore) {
        this.avgScore = avgScore;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Long getClassesId() {
        return classesId;
    }

    public void setClassesId(Long classesId) {
        this.classesId = classesId;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getHighNum() {
        return highNum;
    }

    public void setHighNum(Integer highNum) {
        this.highNum = highNum;
    }

    public String getHighRate() {
        return highRate;
    }

    public void setHighRate(String highRate) {
        this.highRate = highRate;
    }

    public Integer getScoreNum() {
        return scoreNum;
    }

    public void setScoreNum(Integer scoreNum) {
        this.scoreNum = scoreNum;
    }

    public String getScoreRate() {
        return scoreRate;
    }

    public void setScoreRate(String scoreRate) {
        this.scoreRate = scoreRate;
    }

    public Integer getLowNum() {
        return lowNum;
    }

    public void setLowNum(Integer lowNum) {
        this.lowNum = lowNum;
    }

    public String getLowRate() {
        return lowRate;
    }

    public void setLowRate(String lowRate) {
        this.lowRate = lowRate;
    }
}
