/*
 * A serializable triple that ties a goods id to a lesson id and a course type string; all three
 * start as null and are set and read only through the accessors, with no checks.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

public class GoodsOwnPackage implements Serializable {
    private static final long serialVersionUID = -2062348197745780914L;
    private Integer goodsId;
    private Integer lessonId;
    private String courseType;
    
    
    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }
    public Integer getGoodsId() {
        return goodsId;
    }
    public void setLessonId(Integer lessonId) {
        this.lessonId = lessonId;
    }
    public Integer getLessonId() {
        return lessonId;
    }
    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }
    public String getCourseType() {
        return courseType;
    }
}
