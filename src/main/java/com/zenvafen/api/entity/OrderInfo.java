/*
 * Holds one payment order as a plain serializable bean. Every field is set and read through its
 * own setter and getter, with no checks, derived values or calls between members. Only isPayed and
 * isDeleted start with a value (0), so a newly built order reads as unpaid and not deleted. Every
 * other field stays null until set, and callers keep all consistency, such as filling payTime or
 * payNumber when they change isPayed.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

public class OrderInfo implements Serializable{
    
    /**
     * Fixed stream version; changing it makes instances serialized under the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -245506900538651064L;

    private Integer orderInfoId;
    
    private Long uid;
    
    /**
     * amount is an Integer while gains and fees are Doubles, and the class never derives one from
     * the others, so any relation between them is kept by callers.
     */
    private Integer amount;
    
    /**
     * Boxed flag defaulting to 0; a caller may still set null, and unboxing a null getIsPayed()
     * into an int throws NullPointerException.
     */
    private Integer isPayed = 0;
    
    private Integer isDeleted = 0;
    
    private Integer payWay;
    
    private String description;
    
    private Double gains;
    
    private Double fees;
    
    private Date created;
    
    private Date payTime;
    
    private Integer areaid;
    
    // 支付平台唯一标识
    private String payNumber;
    
    private Integer channel;
    
    private String orderNo;

    public Integer getAreaid() {
        return areaid;
    }

    public void setAreaid(Integer areaid) {
        this.areaid = areaid;
    }

    public void setOrderInfoId(Integer orderInfoId){
        this.orderInfoId=orderInfoId;
    }
    public Integer getOrderInfoId(){
        return orderInfoId;
    }
    public void setUid(Long uid){
        this.uid=uid;
    }
    public Long getUid(){
        return uid;
    }
    public void setAmount(Integer amount){
        this.amount=amount;
    }
    public Integer getAmount(){
        return amount;
    }
    public void setIsPayed(Integer isPayed){
        this.isPayed=isPayed;
    }
    public Integer getIsPayed(){
        return isPayed;
    }
    public void setIsDeleted(Integer isDeleted){
        this.isDeleted=isDeleted;
    }
    public Integer getIsDeleted(){
        return isDeleted;
    }
    public void setPayWay(Integer payWay){
        this.payWay=payWay;
    }
    public Integer getPayWay(){
        return payWay;
    }
    public void setDescription(String description){
        this.description=description;
    }
    public String getDescription(){
        return description;
    }
    public void setGains(Double gains){
        this.gains=gains;
    }
    public Double getGains(){
        return gains;
    }
    public void setFees(Double fees){
        this.fees=fees;
    }
    public Double getFees(){
        return fees;
    }
    public void setCreated(Date created){
        this.created=created;
    }
    public Date getCreated(){
        return created;
    }
    public void setPayTime(Date payTime){
        this.payTime=payTime;
    }
    public Date getPayTime(){
        return payTime;
    }

    public String getPayNumber() {
        return payNumber;
    }

    public void setPayNumber(String payNumber) {
        this.payNumber = payNumber;
    }

    public Integer getChannel() {
        return channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

}
