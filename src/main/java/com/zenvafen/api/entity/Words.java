/*
 * Holds one vocabulary item as a serializable bean: its id, owning lesson, text, phonetic form,
 * picture, translation, up to three example sentences, a status, an ordering number and a course
 * code. Accessors read and write fields directly with no validation. The only behaviour beyond
 * storage is the field defaults, which give new objects a status and a non-null course code.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

public class Words implements Serializable {

    private static final long serialVersionUID = 4047843099845045209L;
    private Integer wordsId;
    private Integer lessonId;
    private String content;
    private String phonetic;
    private String picture;
    private String translate;
    /**
     * Examples come in three fixed slots rather than a list. Any slot may stay null, and nothing
     * requires them to be filled in order.
     */
    private String example1;
    private String example2;
    private String example3;


    /**
     * Defaults to 1 for new objects, matching the status default used by the other entities here.
     */
    private Integer status = 1;
    /**
     * Has no default, so it stays null until setOrderId is called. Code that sorts on it must
     * handle null.
     */
    private Integer orderId;
    /**
     * Starts as an empty string rather than null, so reading it before setCoursecode never returns
     * null. An explicit setCoursecode(null) still stores null.
     */
    private String coursecode = "";

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getCoursecode() {
        return coursecode;
    }

    public void setCoursecode(String coursecode) {
        this.coursecode = coursecode;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setWordsId(Integer value) {
        this.wordsId = value;
    }

    public Integer getWordsId() {
        return this.wordsId;
    }

    public void setLessonId(Integer value) {
        this.lessonId = value;
    }

    public Integer getLessonId() {
        return this.lessonId;
    }

    public void setContent(String value) {
        this.content = value;
    }

    public String getContent() {
        return this.content;
    }

    public void setPhonetic(String value) {
        this.phonetic = value;
    }

    public String getPhonetic() {
        return this.phonetic;
    }

    public void setPicture(String value) {
        this.picture = value;
    }

    public String getPicture() {
        return this.picture;
    }

    public void setTranslate(String value) {
        this.translate = value;
    }

    public String getTranslate() {
        return this.translate;
    }

    public void setExample1(String value) {
        this.example1 = value;
    }

    public String getExample1() {
        return this.example1;
    }

    public void setExample2(String value) {
        this.example2 = value;
    }

    public String getExample2() {
        return this.example2;
    }

    public void setExample3(String value) {
        this.example3 = value;
    }

    public String getExample3() {
        return this.example3;
    }
}
