/*
 * Score rounding for display and storage: a score is rounded half up to one decimal place, from a
 * double or from its text (for values read out of query maps through toString). NaN and the
 * infinities, which a division by a zero total produces, are returned unchanged.
 */
package com.zenvafen.api.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字工具类
 */
public class NumberTool {

	/**
	 * 分数四舍五入保留一位小数, e.g. 85.25 gives 85.3 and 79.94 gives 79.9.
	 */
	public static double formatScore(double score) {
		if (Double.isNaN(score) || Double.isInfinite(score)) {
			return score;
		}
		return BigDecimal.valueOf(score).setScale(1, RoundingMode.HALF_UP).doubleValue();
	}

	/**
	 * 同上, from the score's text, e.g. "85.25" gives 85.3; text that is not a number throws
	 * NumberFormatException.
	 */
	public static double formatScore(String score) {
		return formatScore(Double.parseDouble(score));
	}
}
