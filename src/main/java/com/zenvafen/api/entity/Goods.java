/*
 * A serializable data holder for one goods item. It carries identity and name, a linked lesson id,
 * a level, a word count, several price-related integers, a description, a picture, a memo and two
 * flag-like integers. Values go in and come out only through the paired getters and setters. No
 * method reads or changes any other field, so there is no call order to keep and no value is ever
 * validated.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

public class Goods implements Serializable {
    /**
     * Stream identifier for serialization: saved Goods objects can be read back only by a class
     * that declares this same value, so changing it makes previously written data unreadable.
     */
    private static final long serialVersionUID = 5453175318033756620L;
    private Integer goodsId;
    private String goodsName;
    private Integer lessonId;
    /**
     * Starts at 3 rather than null, so a Goods built without a call to setGoodsLevel still reports
     * level 3; setGoodsLevel(null) stores null, because the setter accepts any Integer unchanged.
     */
    private Integer goodsLevel=3;
    private Integer wordCount;
    private Integer price;
    private String description;
    /**
     * isRecomm, and isOut below, start at 0 for the same reason; every other Integer field here
     * stays null until its setter runs, so callers that unbox those getters must set them first.
     */
    private Integer isRecomm=0;
    private String goodsPic;
    private String memo;
    private Integer rebate ; 
    private Integer tradePrice ; 
    private Integer tryMonths ; 
    private Integer isOut  =0;
    
    
    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }
    public Integer getGoodsId() {
        return goodsId;
    }
    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
    public String getGoodsName() {
        return goodsName;
    }
    public Integer getLessonId() {
        return lessonId;
    }
    public void setLessonId(Integer lessonId) {
        this.lessonId = lessonId;
    }
    public void setGoodsLevel(Integer goodsLevel) {
        this.goodsLevel = goodsLevel;
    }
    public Integer getGoodsLevel() {
        return goodsLevel;
    }
    public void setWordCount(Integer wordCount) {
        this.wordCount = wordCount;
    }
    public Integer getWordCount() {
        return wordCount;
    }
    public void setPrice(Integer price) {
        this.price = price;
    }
    public Integer getPrice() {
        return price;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public String getDescription() {
        return description;
    }
    public void setIsRecomm(Integer isRecomm) {
        this.isRecomm = isRecomm;
    }
    public Integer getIsRecomm() {
        return isRecomm;
    }
    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }
    public String getGoodsPic() {
        return goodsPic;
    }
    public void setMemo(String memo) {
        this.memo = memo;
    }
    public String getMemo() {
        return memo;
    }

    public Integer getRebate() {
        return rebate;
    }

    public void setRebate(Integer rebate) {
        this.rebate = rebate;
    }

    public Integer getTradePrice() {
        return tradePrice;
    }

    public void setTradePrice(Integer tradePrice) {
        this.tradePrice = tradePrice;
    }

    public Integer getTryMonths() {
        return tryMonths;
    }

    public void setTryMonths(Integer tryMonths) {
        this.tryMonths = tryMonths;
    }

    public Integer getIsOut() {
        return isOut;
    }

    public void setIsOut(Integer isOut) {
        this.isOut = isOut;
    }
}
