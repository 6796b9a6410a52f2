/*
 * Rounds an average-score string to the nearest half for display, returning text with one decimal
 * place.
 */
package com.zenvafen.api.tools;

import java.math.BigDecimal;

/**
 * 测试项前台显示排序规则工具类
 */
public class SortRuleTool {

	/**
	 * method: avgScoreStringTrans
	 * description：平均分按0.5取整：小数部分小于0.25为.0，0.25到0.5为.5，大于0.5进一位为.0
	 * @param s
	 * @return avgScore
	 */
	public static String avgScoreStringTrans(String s) {
		String avgScore = s;
		// A non-numeric string makes the BigDecimal constructor throw NumberFormatException.
		BigDecimal score = new BigDecimal(s);
		int intPart = score.intValue();
		BigDecimal fraction = score.subtract(new BigDecimal(intPart));     //小数部分
		BigDecimal quarter = new BigDecimal("0.25");
		BigDecimal half = new BigDecimal("0.5");
		new BigDecimal("1");
		// Exactly 0.25 and exactly 0.5 both become .5. So "3.2" gives "3.0", "3.25" and "3.5" give
		// "3.5", and "3.6" gives "4.0".
		if (fraction.compareTo(quarter) == -1) {
			avgScore = intPart + ".0";
		} else if (fraction.compareTo(quarter) == 1 || fraction.compareTo(quarter) == 0) {
			if (fraction.compareTo(half) == -1 || fraction.compareTo(half) == 0) {
				avgScore = intPart + ".5";
			} else if (fraction.compareTo(half) == 1) {
				avgScore = (intPart + 1) + ".0";
			}
		}
		return avgScore;
	}


}
