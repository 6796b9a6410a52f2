/*
 * One row of the weekly work statistics: a class (with its teacher, school or area) and its work
 * count or weekly rate, plus the per-school or per-area aggregates built from those rows (class
 * count, rounded rate and the counts of classes in rate bands a to d).
 */
package com.zenvafen.api.entity.operation;

import java.io.Serializable;

/**
 * One class serves several kinds of rows, and no field marks which kind a given object is. Fields
 * not filled for that kind stay null, so readers must check for null before unboxing. All field
 * types are Serializable.
 */
public class AvaregeWeekRateRes implements Serializable {
    /**
     * A different value from the entity classes. It is checked only for this class, and changing
     * it makes stored copies fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 1136777194052155499L;
    private Long classesId;
    private String className;
    private Long teacherId;
    private String truename;
    private String loginNo;
    private Long schoolId;
    private String schoolName;
    private Integer areaId;
    private String areaName;
    private Integer workCount;
    /**
     * Independent of weekRateCeil. For example, setWeekRate(0.42) leaves weekRateCeil at whatever
     * it held, null if never set, because nothing here computes one from the other.
     */
    private Double weekRate;
    private Integer weekRateCeil;
    /**
     * No check ties this count to acount through dcount. classesCount 10 with band counts 4, 3, 2
     * and 0 is stored as given even though they sum to 9.
     */
    private Integer classesCount;
    /**
     * A nullable Integer like bcount, ccount and dcount. Unboxing a count that was never filled
     * throws NullPointerException.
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

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getLoginNo() {
        return loginNo;
    }

    public void setLoginNo(String loginNo) {
        this.loginNo = loginNo;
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

    public Integer getWorkCount() {
        return workCount;
    }

    public void setWorkCount(Integer workCount) {
        this.workCount = workCount;
    }

    public Double getWeekRate() {
        return weekRate;
    }

    public void setWeekRate(Double weekRate) {
        this.weekRate = weekRate;
    }

    public Integer getWeekRateCeil() {
        return weekRateCeil;
    }

    public void setWeekRateCeil(Integer weekRateCeil) {
        this.weekRateCeil = weekRateCeil;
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
