/*
 * One goods line of an order: the goods, years, price, amount, valid time window and the row's
 * area partition.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * A goods line points back to its order by orderInfoId and to the goods by goodsId; every field
 * starts null until set.
 */
public class OrderOwnGoods implements Serializable {
    private static final long serialVersionUID = -1491955116671946255L;
    private Integer orderOwnGoodsId;
    private Integer orderInfoId;
    private Integer goodsId;
    /**
     * years, price and amount are Integer and may be null; arithmetic on them after unboxing
     * throws NullPointerException on any unset value, and int arithmetic on large values can
     * overflow silently.
     */
    private Integer years;
    private Integer price;
    private Integer amount;
    /**
     * Stored and returned as the same Date objects, so a caller mutating one also changes this
     * line's valid time window.
     */
    private Date startTime;
    private Date endTime;
    /**
     * getAreaid/setAreaid make the property name areaid, the same spelling as in Material and
     * RaceSpeech.
     */
    private Integer areaid;

    public Integer getOrderOwnGoodsId() {
        return orderOwnGoodsId;
    }

    public void setOrderOwnGoodsId(Integer orderOwnGoodsId) {
        this.orderOwnGoodsId = orderOwnGoodsId;
    }

    public Integer getOrderInfoId() {
        return orderInfoId;
    }

    public void setOrderInfoId(Integer orderInfoId) {
        this.orderInfoId = orderInfoId;
    }

    public Integer getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public Integer getYears() {
        return years;
    }

    public void setYears(Integer years) {
        this.years = years;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Integer getAreaid() {
        return areaid;
    }

    public void setAreaid(Integer areaid) {
        this.areaid = areaid;
    }
}
