/*
 * One line of a company payment: the payment it belongs to, the order, the student (class name,
 * true name, recognize code), amount, months, fees, end time and a memo.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * One payment line stored as given; no setter checks amounts, months or fees, and nothing here
 * ties this line's values to the totals in CompPayInfo.
 */
public class CompPayDetail implements Serializable {
    private static final long serialVersionUID = -5403965942460280370L;
    /**
     * The id is a Long while compPayInfoId is an Integer, the same type as
     * CompPayInfo.getCompPayInfoId.
     */
    private Long compPayDetailId;
    private Integer compPayInfoId;
    private Integer orderId;
    private String className;
    /**
     * The student is given by className, truename and recognizeCode as plain strings, so this row
     * holds no numeric user id.
     */
    private String truename;
    private String recognizeCode;
    private Integer amount;
    private Integer months;
    /**
     * fees is a Double, a binary floating-point value, so sums of many fees may differ in the last
     * digits from exact decimal totals.
     */
    private Double fees;
    /**
     * endTime is a Date stored and returned by reference, not copied.
     */
    private Date endTime;
    /**
     * memo is free text with no length or format check here.
     */
    private String memo;

    public Long getCompPayDetailId() {
        return compPayDetailId;
    }

    public void setCompPayDetailId(Long compPayDetailId) {
        this.compPayDetailId = compPayDetailId;
    }

    public Integer getCompPayInfoId() {
        return compPayInfoId;
    }

    public void setCompPayInfoId(Integer compPayInfoId) {
        this.compPayInfoId = compPayInfoId;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getRecognizeCode() {
        return recognizeCode;
    }

    public void setRecognizeCode(String recognizeCode) {
        this.recognizeCode = recognizeCode;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Integer getMonths() {
        return months;
    }

    public void setMonths(Integer months) {
        this.months = months;
    }

    public Double getFees() {
        return fees;
    }

    public void setFees(Double fees) {
        this.fees = fees;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
