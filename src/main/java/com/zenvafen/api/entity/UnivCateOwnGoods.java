/*
 * Links a university goods category to a goods item, with a hot flag.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * Pairs one category id with one goods id and a hot flag in a mutable serializable bean. All three
 * fields start null.
 */
public class UnivCateOwnGoods implements Serializable {
    private static final long serialVersionUID = 70554L;
    private Integer cateId;
    private Integer goodsId;
    /**
     * Integer rather than boolean, so any number or null is accepted. No flag values are defined
     * here.
     */
    private Integer isHot;

    public Integer getCateId() {
        return cateId;
    }

    public void setCateId(Integer cateId) {
        this.cateId = cateId;
    }

    public Integer getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public Integer getIsHot() {
        return isHot;
    }

    public void setIsHot(Integer isHot) {
        this.isHot = isHot;
    }
}
