/*
 * Per-class account summary pairing a class's identity fields with payment amounts and a set of
 * user and period counts. All fields are boxed and start null, so an unset count reads as null,
 * not 0, and unboxing it into an int throws NullPointerException. Getters and setters only read
 * and replace fields. No amount is derived from another, so payAmount, takeAmount and
 * accountAmount must be kept consistent by the caller.
 */
package com.zenvafen.api.dto;

public class SchoolAccountDto {
	
	
	private Long classesId;
    private String	className;
    private Integer	classLevel;
    private Integer	schoolYear;
    private Integer	classOrder;
    private Integer  	numberCount;
    /**
     * Amounts are Integer, so they hold whole units only and cannot carry fractions.
     */
    private Integer 	payAmount;
    private Integer  	takeAmount;
    private Integer 	accountAmount;
    
    private Integer studentCount;
    private Integer yearCount;
    /**
     * payUserCount, payUserAllCount and payUserCashCount are three separate counts; nothing here
     * sums or compares them.
     */
    private Integer payUserCount;
    private Integer transCount;
    /**
     * A bare Integer code with no range enforced here.
     */
    private Integer userType;
    private Integer payUserAllCount;
    private Integer payUserCashCount;
    /**
     * yearCount and monthCount are independent; neither is computed from the other.
     */
    private Integer monthCount;
    private Integer renewCount;
    
    
    
	public Integer getRenewCount() {
		return renewCount;
	}
	public void setRenewCount(Integer renewCount) {
		this.renewCount = renewCount;
	}
	public Integer getYearCount() {
		return yearCount;
	}
	public void setYearCount(Integer yearCount) {
		this.yearCount = yearCount;
	}
	public Integer getPayAmount() {
		return payAmount;
	}
	public void setPayAmount(Integer payAmount) {
		this.payAmount = payAmount;
	}
	public Integer getTakeAmount() {
		return takeAmount;
	}
	public void setTakeAmount(Integer takeAmount) {
		this.takeAmount = takeAmount;
	}
	public Integer getAccountAmount() {
		return accountAmount;
	}
	public void setAccountAmount(Integer accountAmount) {
		this.accountAmount = accountAmount;
	}
	public Integer getNumberCount() {
		return numberCount;
	}
	public void setNumberCount(Integer numberCount) {
		this.numberCount = numberCount;
	}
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
	public Integer getClassLevel() {
		return classLevel;
	}
	public void setClassLevel(Integer classLevel) {
		this.classLevel = classLevel;
	}
	public Integer getSchoolYear() {
		return schoolYear;
	}
	public void setSchoolYear(Integer schoolYear) {
		this.schoolYear = schoolYear;
	}
	public Integer getClassOrder() {
		return classOrder;
	}
	public void setClassOrder(Integer classOrder) {
		this.classOrder = classOrder;
	}
	public Integer getStudentCount() {
		return studentCount;
	}
	public void setStudentCount(Integer studentCount) {
		this.studentCount = studentCount;
	}
	public Integer getPayUserCount() {
		return payUserCount;
	}
	public void setPayUserCount(Integer payUserCount) {
		this.payUserCount = payUserCount;
	}
	public Integer getTransCount() {
		return transCount;
	}
	public void setTransCount(Integer transCount) {
		this.transCount = transCount;
	}
	public Integer getUserType() {
		return userType;
	}
	public void setUserType(Integer userType) {
		this.userType = userType;
	}
	public Integer getPayUserAllCount() {
		return payUserAllCount;
	}
	public void setPayUserAllCount(Integer payUserAllCount) {
		this.payUserAllCount = payUserAllCount;
	}
	public Integer getPayUserCashCount() {
		return payUserCashCount;
	}
	public void setPayUserCashCount(Integer payUserCashCount) {
		this.payUserCashCount = payUserCashCount;
	}
	public Integer getMonthCount() {
		return monthCount;
	}
	public void setMonthCount(Integer monthCount) {
		this.monthCount = monthCount;
	}
	
    
    

}
