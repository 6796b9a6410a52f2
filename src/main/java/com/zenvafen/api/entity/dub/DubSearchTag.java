/*
 * Carries nullable difficulty, grade affiliation, order, plate type, theme grade affiliation,
 * title and type values, registered with MyBatis under the alias DubSearchTag so mapper XML can
 * refer to it by that short name; each field starts null and changes only through its setter.
 */
package com.zenvafen.api.entity.dub;

import org.apache.ibatis.type.Alias;

@Alias("DubSearchTag")
public class DubSearchTag {
	
	/**
	 * The four numeric fields are Integer rather than int, so a value that was never set stays
	 * null and can be told apart from zero.
	 */
	private Integer difficulty;
	
	private Integer gradeAffiliation;
	
	private Integer orderId;
	
	private Integer plateType;
	
	/**
	 * Unlike the Integer gradeAffiliation, this value is held as a String; this class does no
	 * conversion between the two.
	 */
	private String themeGradeAffiliation;
	
	private String title;
	
	private String type;

	public Integer getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(Integer difficulty) {
		this.difficulty = difficulty;
	}

	public Integer getGradeAffiliation() {
		return gradeAffiliation;
	}

	public void setGradeAffiliation(Integer gradeAffiliation) {
		this.gradeAffiliation = gradeAffiliation;
	}

	public Integer getOrderId() {
		return orderId;
	}

	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}

	public Integer getPlateType() {
		return plateType;
	}

	public void setPlateType(Integer plateType) {
		this.plateType = plateType;
	}

	public String getThemeGradeAffiliation() {
		return themeGradeAffiliation;
	}

	public void setThemeGradeAffiliation(String themeGradeAffiliation) {
		this.themeGradeAffiliation = themeGradeAffiliation;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
}
