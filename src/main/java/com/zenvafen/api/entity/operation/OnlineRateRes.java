/*
 * One row of the online rate statistics: per class the enrolled, online rate and not-online
 * counts, or per school or area the class count and the counts of classes in rate bands a to d.
 */
package com.zenvafen.api.entity.operation;

import java.io.Serializable;

/**
 * One class holds both per-class rows and per-school or per-area rows, and nothing marks which
 * kind an object is. Fields unused for that kind stay null, so readers must check before unboxing.
 * All field types are Serializable.
 */
public class OnlineRateRes implements Serializable {
    /**
     * Serialization checks this value for this class only. Changing it makes stored copies fail to
     * load with InvalidClassException.
     */
    private static final long serialVersionUID = -8067423840709016765L;
    private Long classesId;
    private String className;
    private Long teacherId;
    /**
     * These three Integers are stored without range checks. Each may be null, zero or negative.
     */
    private Integer classOrder;
    private Integer schoolYear;
    private Integer classLevel;
    /**
     * An Integer, while accountAmount is a Double. Arithmetic mixing the two yields a double, and
     * unboxing either when null throws NullPointerException.
     */
    private Integer payAmount;
    private Double accountAmount;
    /**
     * Not computed from payAmount or accountAmount. For example, payAmount 40 with notOnlineAmount
     * 5 is stored as given, and changing one leaves the other unchanged.
     */
    private Integer notOnlineAmount;
    private Long schoolId;
    private String schoolName;
    private Integer areaId;
    private String areaName;
    /**
     * No check ties this count to the four band counts. They are set separately, and their sum is
     * never compared with it.
     */
    private Integer classesCount;
    /**
     * A nullable Integer like bcount, ccount and dcount. Unboxing one that was never filled throws
     * NullPointerException.
     */
    private Integer acount;
    private Integer bcount;
    private Integer ccount;
    private Integer dcount;

    public Long getClassesId() {
        return classesId;
    }

    public void setClassesId(Long classesId) {
        this.classesId = classesId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Long teacherId) {
        this.teacherId = teacherId;
    }

    public Integer getClassOrder() {
        return classOrder;
    }

    public void setClassOrder(Integer classOrder) {
        this.classOrder = classOrder;
    }

    public Integer getSchoolYear() {
        return schoolYear;
    }

    public void setSchoolYear(Integer schoolYear) {
        this.schoolYear = schoolYear;
    }

    public Integer getClassLevel() {
        return classLevel;
    }

    public void setClassLevel(Integer classLevel) {
        this.classLevel = classLevel;
    }

    public Integer getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(Integer payAmount) {
        this.payAmount = payAmount;
    }

    public Double getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(Double accountAmount) {
        this.accountAmount = accountAmount;
    }

    public Integer getNotOnlineAmount() {
        return notOnlineAmount;
    }

    public void setNotOnlineAmount(Integer notOnlineAmount) {
        this.notOnlineAmount = notOnlineAmount;
    }

    public Long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Long schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public Integer getClassesCount() {
        return classesCount;
    }

    public void setClassesCount(Integer classesCount) {
        this.classesCount = classesCount;
    }

    public Integer getAcount() {
        return acount;
    }

    public void setAcount(Integer acount) {
        this.acount = acount;
    }

    public Integer getBcount() {
        return bcount;
    }

    public void setBcount(Integer bcount) {
        this.bcount = bcount;
    }

    public Integer getCcount() {
        return ccount;
    }

    public void setCcount(Integer ccount) {
        this.ccount = ccount;
    }

    public Integer getDcount() {
        return dcount;
    }

    public void setDcount(Integer dcount) {
        this.dcount = dcount;
    }
}
