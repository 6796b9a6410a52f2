package com.zenvafen.api.enums;

/**
 * 配音时长筛选（秒）
 * 
 * The code sent as the "timelengthType" condition maps to an inclusive range of video lengths in
 * seconds, the same buckets the dub search tags (DUBTIMELENGTH_TAG) list and the student search
 * labels rows with: 1 is 0-60, 2 is 61-120, 3 is 121-180, 4 is 181-300 and 5 is over 300, which
 * has no upper bound (max null).
 */
public enum TimelengthEnum {
	ONE(1, 0, 60),//1分钟以内
	TWO(2, 61, 120),//1-2分钟
	THREE(3, 121, 180),//2-3分钟
	FOUR(4, 181, 300),//3-5分钟
	FIVE(5, 301, null);//5分钟以上

	private Integer type;
	private Integer min;
	private Integer max;

	TimelengthEnum(Integer type, Integer min, Integer max) {
		this.type = type;
		this.min = min;
		this.max = max;
	}

	/**
	 * The enum for a type code, or null for an unknown code.
	 */
	public static TimelengthEnum getTimelengthEnum(Integer type) {
		for (TimelengthEnum e : values()) {
			if (e.type.equals(type)) {
				return e;
			}
		}
		return null;
	}

	public Integer getType() {
		return type;
	}

	public Integer getMin() {
		return min;
	}

	public Integer getMax() {
		return max;
	}

}
