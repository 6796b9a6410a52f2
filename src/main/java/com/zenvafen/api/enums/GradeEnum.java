/*
 * Maps numeric grades 1 to 12 to their display labels, with 10001 kept as the OTHER fallback.
 */
package com.zenvafen.api.enums;

public enum GradeEnum {
	ONE(1,"一年级"),
	TWO(2,"二年级"),
	THREE(3,"三年级"),
	FORU(4,"四年级"),
	FIVE(5,"五年级"),
	SIX(6,"六年级"),
	SEVEN(7,"初一"),
	EIGHT(8,"初二"),
	NINE(9,"初三"),
	TEN(10,"高一"),
	ELEVEN(11,"高二"),
	TWELVE(12,"高三"),
	OTHER(10001,"未知年级");
	
	
	
	private Integer grade;
	private String value;
	GradeEnum(Integer grade, String value) {
		this.grade = grade;
		this.value = value;
	}
	public static String getGradeValue(Integer grade) {
		for(GradeEnum gradeEnum:GradeEnum.values()) {
			if(gradeEnum.grade.intValue()==grade.intValue())
			{
				return gradeEnum.getValue();
			}
		}
		// No match recurses once with 10001, which OTHER always matches. For example, 13 yields
		// the OTHER label, while 7 returns the SEVEN label from the loop above.
		return getGradeValue(10001);
	}
	
	/**
	 * @return the grade
	 */
	public Integer getGrade() {
		return grade;
	}
	/**
	 * @param grade the grade to set
	 */
	public void setGrade(Integer grade) {
		this.grade = grade;
	}
	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}
	/**
	 * @param value the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}
	
	
}
