/*
 * Holds one question's fields as a bean whose getters return what the setters stored. Nothing here
 * sets a default, so every field reads null until it is set. It extends SearchDTO, so it also
 * carries whatever that parent declares alongside these fields.
 */
package com.zenvafen.api.dto.audioclassroom;

import com.zenvafen.api.dto.SearchDTO;

public class CsQuestionDTO extends SearchDTO {

    private Integer csQuestionId;
    private Integer csLessonId;
    private String title;
    private Integer iconType;
    private String iconcolor;
    private String description;
    private Integer status;
    private Integer orderId;
    /**
     * This field is typed as Object, so it holds a value of any type. Code reading it has to cast
     * or inspect it, and a wrong cast fails only at run time with a ClassCastException.
     */
    private Object jField;
    private String typeUrl;
    private String iconUrl;

    public Integer getCsQuestionId() {
        return csQuestionId;
    }

    public void setCsQuestionId(Integer csQuestionId) {
        this.csQuestionId = csQuestionId;
    }

    public Integer getCsLessonId() {
        return csLessonId;
    }

    public void setCsLessonId(Integer csLessonId) {
        this.csLessonId = csLessonId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getIconType() {
        return iconType;
    }

    public void setIconType(Integer iconType) {
        this.iconType = iconType;
    }

    public String getIconcolor() {
        return iconcolor;
    }

    public void setIconcolor(String iconcolor) {
        this.iconcolor = iconcolor;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    /**
     * The accessor pair keeps the lowercase j after get and set, matching the field name jField
     * exactly.
     */
    public Object getjField() {
        return jField;
    }

    public void setjField(Object jField) {
        this.jField = jField;
    }

    public String getTypeUrl() {
        return typeUrl;
    }

    public void setTypeUrl(String typeUrl) {
        this.typeUrl = typeUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
