/*
 * String helpers: the password digest (uppercase hex MD5, the same as Tool.md5, which the login
 * compares against), emptiness test, first-letter capitalisation for getter names, removal of
 * characters outside the Basic Multilingual Plane (emoji) from free text, a null-tolerant
 * date-time parse, and the word count used to estimate how long a sentence takes to read.
 */
package com.zenvafen.api.tools;

import cn.hutool.crypto.digest.DigestUtil;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 * 字符串工具类
 */
public class StringTool {

	/**
	 * MD5, 32位大写十六进制（与 Tool.md5 相同）, e.g. "123456" gives
	 * "E10ADC3949BA59ABBE56E057F20F883E".
	 */
	public static String md5(String str) {
		return DigestUtil.md5Hex(str).toUpperCase();
	}

	/**
	 * 非空判断: false for null, "" or only whitespace; any other value (String, StringBuilder...)
	 * is judged by its toString.
	 */
	public static boolean isNotNull(Object obj) {
		return obj != null && StringUtils.isNotBlank(obj.toString());
	}

	/**
	 * 首字母大写, e.g. "examId" gives "ExamId".
	 */
	public static String upFrist(String str) {
		return StringUtils.capitalize(str);
	}

	/**
	 * 去掉四字节字符（emoji等）, which the database text columns cannot store; other characters
	 * are kept as they are. Null gives null.
	 */
	public static String formatString(String str) {
		if (str == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(str.length());
		str.codePoints().filter(Character::isBmpCodePoint).forEach(sb::appendCodePoint);
		return sb.toString();
	}

	/**
	 * "yyyy-MM-dd HH:mm:ss" 字符串转Date; null or blank text (e.g. no expiry row) gives null.
	 */
	public static Date getDateByFormatStr(String str) {
		if (StringUtils.isBlank(str)) {
			return null;
		}
		return TimeTool.getDateByFormatStr(str.trim());
	}

	/**
	 * 句子的单词数（朗读计时单位）: each run of letters or digits, inner apostrophes included,
	 * counts as one word and each Chinese character counts as one, so "I'm fine, thank you."
	 * gives 4. Null gives 0.
	 */
	public static int computeWordTime(String content) {
		if (content == null) {
			return 0;
		}
		int count = 0;
		boolean inWord = false;
		for (int i = 0; i < content.length(); i++) {
			char c = content.charAt(i);
			if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
				count++;
				inWord = false;
			} else if (Character.isLetterOrDigit(c)) {
				if (!inWord) {
					count++;
					inWord = true;
				}
			} else if (!(inWord && (c == '\'' || c == '\u2019'))) {
				// an apostrophe inside a word (I'm, don't) does not end it
				inWord = false;
			}
		}
		return count;
	}
}
