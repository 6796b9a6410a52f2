package com.zenvafen.api.enums;

/**
 * 配音句子数筛选
 * 
 * The code sent as the "sentcountType" condition maps to an inclusive range of sentence counts,
 * the same buckets the dub search tags (DUBSENTENCENUM_TAG) list and the student search labels
 * rows with: 1 is 1-2, 2 is 3-5, 3 is 6-9 and 4 is 10 or more, which has no upper bound (max null).
 */
public enum SentCountEnum {
	ONE(1, 1, 2),//1-2句
	TWO(2, 3, 5),//3-5句
	THREE(3, 6, 9),//6-9句
	FOUR(4, 10, null);//10句以上

	private Integer type;
	private Integer min;
	private Integer max;

	SentCountEnum(Integer type, Integer min, Integer max) {
		this.type = type;
		this.min = min;
		this.max = max;
	}

	/**
	 * The enum for a type code, or null for an unknown code.
	 */
	public static SentCountEnum getSentCountEnum(Integer type) {
		for (SentCountEnum e : values()) {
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
