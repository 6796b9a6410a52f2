package com.zenvafen.api.dto;

/**
 * A value carrier of counts and amounts for one area, class or parent, identified by objectId and
 * objectName. No field is computed from another: each value is exactly what a caller or mapper
 * set. All fields are boxed Integer or Long and start as null, so code that adds or compares them
 * must handle null before unboxing.
 */
public class AreaAccountDto {
	/**
	 * 区域或班级或家长 用户id
	 */
	private Long objectId;
	
	/**
	 * 区域名称或班级名称或家长名称
	 */
	private String objectName;
	
	/**
	 * 区域账号数
	 */
	private Integer numberCount;
	
	/**
	 * 区域订购学校
	 */
	private Integer schoolCount;
	
	/**
	 * 区域订购班级
	 */
	private Integer classCount;
	
	/**
	 * 区域学生数
	 */
	private Integer studentCount;
	
	/**
	 * 区域交易
	 */
	private Integer transCount;
	
	/**
	 * 充值金额
	 */
	private Integer payAmount;
	
	/**
	 * 提取金额
	 */
	private Integer takeAmount;
	
	/**
	 * 可提取金额
	 */
	private Integer accountAmount;
	
	/**
	 * 年成单
	 */
	private Integer yearCount;
	
	/**
	 * 班级、家长用户数
	 */
	private Integer payUserCount;
	
	/**
	 * 付费用户数
	 */
	private Integer payUserAllCount;
	/**
	 * 付费现金用户数
	 */
	private Integer payUserCashCount;
	
	/**
	 * 充值现金的金额
	 */
	private Integer payAmountCash;
	/**
	 * 月成单
	 */
	private Integer monthCount;

	/**
	 * Carries no field comment. Like the others, it is null until set and has no derived value.
	 */
	private Integer renewCount;
	
	
	/**
	 * Returns null when the count was never filled in. Arithmetic such as getRenewCount() + 1 then
	 * throws NullPointerException on unboxing.
	 */
	public Integer getRenewCount() {
		return renewCount;
	}

	public void setRenewCount(Integer renewCount) {
		this.renewCount = renewCount;
	}

	/**
	 * yearCount and monthCount are stored independently. Nothing here keeps the month figure at or
	 * below the year figure.
	 */
	public Integer getYearCount() {
		return yearCount;
	}

	public void setYearCount(Integer yearCount) {
		this.yearCount = yearCount;
	}

	public Long getObjectId() {
		return objectId;
	}

	public void setObjectId(Long objectId) {
		this.objectId = objectId;
	}

	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	public Integer getNumberCount() {
		return numberCount;
	}

	public void setNumberCount(Integer numberCount) {
		this.numberCount = numberCount;
	}

	public Integer getPayAmount() {
		return payAmount;
	}

	/**
	 * Amounts are whole Integer values with no fractional part. The class applies no unit
	 * conversion or rounding.
	 */
	public void setPayAmount(Integer payAmount) {
		this.payAmount = payAmount;
	}

	public Integer getTakeAmount() {
		return takeAmount;
	}

	public void setTakeAmount(Integer takeAmount) {
		this.takeAmount = takeAmount;
	}

	/**
	 * accountAmount is not derived from payAmount minus takeAmount. With payAmount 100 and
	 * takeAmount 30, this still returns whatever was set, or null.
	 */
	public Integer getAccountAmount() {
		return accountAmount;
	}

	public void setAccountAmount(Integer accountAmount) {
		this.accountAmount = accountAmount;
	}

	public Integer getTransCount() {
		return transCount;
	}

	public void setTransCount(Integer transCount) {
		this.transCount = transCount;
	}

	public Integer getStudentCount() {
		return studentCount;
	}

	public void setStudentCount(Integer studentCount) {
		this.studentCount = studentCount;
	}

	public Integer getSchoolCount() {
		return schoolCount;
	}

	public void setSchoolCount(Integer schoolCount) {
		this.schoolCount = schoolCount;
	}

	public Integer getClassCount() {
		return classCount;
	}

	public void setClassCount(Integer classCount) {
		this.classCount = classCount;
	}


	/**
	 * payUserCount, payUserAllCount and payUserCashCount are three separate stored values. No
	 * ordering among them is enforced.
	 */
	public Integer getPayUserCount() {
		return payUserCount;
	}

	public void setPayUserCount(Integer payUserCount) {
		this.payUserCount = payUserCount;
	}

	public Integer getMonthCount() {
		return monthCount;
	}

	public void setMonthCount(Integer monthCount) {
		this.monthCount = monthCount;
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

	/**
	 * payAmountCash is held apart from payAmount and is not checked against it.
	 */
	public Integer getPayAmountCash() {
		return payAmountCash;
	}

	public void setPayAmountCash(Integer payAmountCash) {
		this.payAmountCash = payAmountCash;
	}
	
}
