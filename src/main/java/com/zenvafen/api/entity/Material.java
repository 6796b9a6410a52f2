/*
 * A teacher's material: title, content, picture, original voice, status, whether it is a net
 * material, and the row's area partition.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * All fields start null until set; a material links to its teacher only by the Long teacherId.
 */
public class Material implements Serializable {
    /**
     * Keep this value when editing fields compatibly, or earlier serialized materials fail to
     * deserialize.
     */
    private static final long serialVersionUID = -544192837288074372L;
    private Integer materialId;
    private Long teacherId;
    private String title;
    private String content;
    private String picture;
    /**
     * origiVoice is a String kept exactly as set; the class does not check its contents.
     */
    private String origiVoice;
    private Integer status;
    /**
     * A flag kept as Integer, so code that tests it must handle null as well as the stored values.
     */
    private Integer isNetMate;
    /**
     * The accessors getAreaid/setAreaid give the bean property name areaid, not areaId as in
     * HearPaper; mappings keyed by property name must use this spelling.
     */
    private Integer areaid;

    public Integer getMaterialId() {
        return materialId;
    }

    public void setMaterialId(Integer materialId) {
        this.materialId = materialId;
    }

    public Long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Long teacherId) {
        this.teacherId = teacherId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getOrigiVoice() {
        return origiVoice;
    }

    public void setOrigiVoice(String origiVoice) {
        this.origiVoice = origiVoice;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getIsNetMate() {
        return isNetMate;
    }

    public void setIsNetMate(Integer isNetMate) {
        this.isNetMate = isNetMate;
    }

    public Integer getAreaid() {
        return areaid;
    }

    public void setAreaid(Integer areaid) {
        this.areaid = areaid;
    }
}
