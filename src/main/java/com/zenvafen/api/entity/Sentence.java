/*
 * One sentence of a lesson part: id, the lesson part and role it belongs to, its order, text,
 * translation, original voice and URL, and status.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * The ids here are Integer, unlike the Long ids of School, Student and Teacher. orderId and status
 * are boxed too and stay null until set.
 */
public class Sentence implements Serializable {
    private static final long serialVersionUID = 70554L;
    private Integer sentenceId;
    private Integer lessonPartId;
    private Integer lessonRoleId;
    /**
     * orderId is only stored. This class neither sorts nor compares sentences, so any ordering by
     * this value happens wherever the list is built.
     */
    private Integer orderId;
    private String content;
    private String translate;
    /**
     * The accessors use the spelling "origiVoice", which becomes the bean property name for any
     * mapping by name. Like url, it is a plain string that this class never checks.
     */
    private String origiVoice;
    private String url;
    private Integer status;

    public Integer getSentenceId() {
        return sentenceId;
    }

    public void setSentenceId(Integer sentenceId) {
        this.sentenceId = sentenceId;
    }

    public Integer getLessonPartId() {
        return lessonPartId;
    }

    public void setLessonPartId(Integer lessonPartId) {
        this.lessonPartId = lessonPartId;
    }

    public Integer getLessonRoleId() {
        return lessonRoleId;
    }

    public void setLessonRoleId(Integer lessonRoleId) {
        this.lessonRoleId = lessonRoleId;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTranslate() {
        return translate;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }

    public String getOrigiVoice() {
        return origiVoice;
    }

    public void setOrigiVoice(String origiVoice) {
        this.origiVoice = origiVoice;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
