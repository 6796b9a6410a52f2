/*
 * Carries one question of an audio classroom lesson: its id, owning lesson, title, icon settings
 * and URLs, description, status, order and an untyped jField payload. The MyBatis alias names it
 * for mapper files, and every accessor stores or returns the value as given with no checks.
 */
package com.zenvafen.api.entity.audioclassroom;

import org.apache.ibatis.type.Alias;

/**
 * Registers "CsQuestion" as the MyBatis alias. Mapper XML that uses this name depends on it
 * staying unchanged.
 */
@Alias("CsQuestion")
public class CsQuestion {
    private Integer csQuestionId;
    private Integer csLessonId;
    private String title;
    private Integer iconType;
    private String iconcolor;
    private String description;
    /**
     * status and orderId have no defaults here, so they start as null, unlike the status default
     * of 1 in UseHelp and Words.
     */
    private Integer status;
    private Integer orderId;
    /**
     * Typed as Object and stored untouched. Unlike WrongBook's multiQues, nothing here parses or
     * converts it, so callers receive whatever type was set.
     */
    private Object jField;
    private String typeUrl;
    /**
     * iconUrl, extraIconUrl, typeUrl and icons are independent strings. Setting one never updates
     * or checks the others, or iconType.
     */
    private String iconUrl;
    private String extraIconUrl;
    private String icons;

    public String getIcons() {
        return icons;
    }

    public void setIcons(String icons) {
        this.icons = icons;
    }

    public String getExtraIconUrl() {
        return extraIconUrl;
    }

    public void setExtraIconUrl(String extraIconUrl) {
        this.extraIconUrl = extraIconUrl;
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
     * Named getjField, not getJField, so the derived bean property is "jField", matching the
     * field. MyBatis and JavaBeans keep a name whose second letter is uppercase as-is, so
     * getJField would yield "JField" instead.
     */
    public Object getjField() {
        return jField;
    }

    public void setjField(Object jField) {
        this.jField = jField;
    }
}
