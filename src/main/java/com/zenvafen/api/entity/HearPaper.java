/*
 * A listening paper: title and subtitle, content, exam level, the teacher, area, status and memo.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * Every field is a wrapper or reference type and starts null, so an unset examLevel, areaId or
 * status reads as null rather than 0.
 */
public class HearPaper implements Serializable {
    /**
     * Keep this value across compatible edits, or earlier serialized papers no longer deserialize.
     */
    private static final long serialVersionUID = -5041900327929622744L;
    private Integer hearPaperId;
    private String title;
    private String subTitle;
    private String content;
    /**
     * Integer, so unboxing an unset level into an int throws NullPointerException.
     */
    private Integer examLevel;
    /**
     * Long, like the teacherId of HearExam and Material, while the paper's own id is Integer.
     */
    private Long teacherId;
    /**
     * The accessors getAreaId/setAreaId give the bean property areaId, unlike Material and
     * OrderOwnGoods, whose getAreaid gives areaid.
     */
    private Integer areaId;
    private Integer status;
    private String memo;

    public Integer getHearPaperId() {
        return hearPaperId;
    }

    public void setHearPaperId(Integer hearPaperId) {
        this.hearPaperId = hearPaperId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getExamLevel() {
        return examLevel;
    }

    public void setExamLevel(Integer examLevel) {
        this.examLevel = examLevel;
    }

    public Long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Long teacherId) {
        this.teacherId = teacherId;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
