/*
 * Pairs a year count from 0 to 6 with a year key; zero and one share the key oneYear.
 */
package com.zenvafen.api.enums;

public enum OutGoingPriceEnum {
	zero(0,"oneYear"),
	one(1,"oneYear"),
	two(2,"twoYear"),
	three(3,"threeYear"),
	four(4,"fourYear"),
	five(5, "fiveYear"),
	six(6, "sixYear");
	
	private final Integer year;
	
	private final String yearStr;

	OutGoingPriceEnum(Integer year,String yearStr){
		this.year=year;
		this.yearStr = yearStr;
	}

	public Integer getYear() {
		return year;
	}

	public String getYearStr() {
		return yearStr;
	}
	
	public static OutGoingPriceEnum getOne(int year) {
		OutGoingPriceEnum[] values = OutGoingPriceEnum.values();
		for(OutGoingPriceEnum o:values) {
			if(o.getYear().equals(year)) {
				return o;
			}
		}
		// getOne compares each constant's year with the argument, so any value outside 0 to 6,
		// such as 7, ends here with null.
		return null;
	}
	
	
}
