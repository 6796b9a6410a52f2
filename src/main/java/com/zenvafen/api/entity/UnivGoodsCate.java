/*
 * One university goods category: id, name, description and status.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * Holds one goods category as a mutable serializable bean with id, name, description and status,
 * all starting null.
 */
public class UnivGoodsCate implements Serializable {
    private static final long serialVersionUID = 70554L;
    /**
     * Integer, the same type as cateId in UnivCateOwnGoods, so the two can be compared with
     * equals.
     */
    private Integer cateId;
    private String cateName;
    private String description;
    private Integer status;

    public Integer getCateId() {
        return cateId;
    }

    public void setCateId(Integer cateId) {
        this.cateId = cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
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
}
