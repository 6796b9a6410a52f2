/*
 * Date and time helpers shared by the services and DAOs. Date-times travel as text in the layout
 * yyyy-MM-dd HH:mm:ss and dates as yyyy-MM-dd, both in the JVM's default time zone, so a value
 * formatted here parses back to the same second. Parsing is done with a fresh SimpleDateFormat per
 * call (it is not thread-safe); a string that does not fit the layout throws an unchecked
 * IllegalArgumentException, and a null argument gives null.
 */
package com.zenvafen.api.tools;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具类
 */
public class TimeTool {

	/** 日期时间格式 */
	public static final String DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
	/** 日期格式 */
	public static final String DATE_FORMAT = "yyyy-MM-dd";

	/**
	 * 当前时间的Timestamp
	 */
	public static Timestamp createTimestamp() {
		return new Timestamp(System.currentTimeMillis());
	}

	/**
	 * "yyyy-MM-dd HH:mm:ss" 字符串转Date, e.g. "2021-08-01 00:00:00".
	 */
	public static Date getDateByFormatStr(String str) {
		return getDateByFormatStr(str, DATETIME_FORMAT);
	}

	/**
	 * 按给定格式把字符串转为Date
	 */
	public static Date getDateByFormatStr(String str, String format) {
		if (str == null) {
			return null;
		}
		try {
			return new SimpleDateFormat(format).parse(str);
		} catch (ParseException e) {
			throw new IllegalArgumentException("cannot parse \"" + str + "\" as " + format, e);
		}
	}

	/**
	 * "yyyy-MM-dd" 字符串转Date（当天零点）, e.g. "2015-06-01".
	 */
	public static Date getDateByFormatDateStr(String str) {
		return getDateByFormatStr(str, DATE_FORMAT);
	}

	/**
	 * Date转 "yyyy-MM-dd HH:mm:ss" 字符串
	 */
	public static String getFormatStringByDate(Date date) {
		return getStringByDateAndFormat(date, DATETIME_FORMAT);
	}

	/**
	 * 按给定格式把Date转为字符串, e.g. "yyyyMMddHHmmss" gives "20210801093000".
	 */
	public static String getStringByDateAndFormat(Date date, String format) {
		if (date == null) {
			return null;
		}
		return new SimpleDateFormat(format).format(date);
	}

	/**
	 * 当前时间的 "yyyy-MM-dd HH:mm:ss" 字符串
	 */
	public static String getFormatStringByNow() {
		return getFormatStringByDate(new Date());
	}

	/**
	 * 一个月前的此刻（最近一个月的起点）, e.g. 2021-03-31 10:00:00 gives 2021-02-28 10:00:00.
	 */
	public static Date getLastMonth() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MONTH, -1);
		return calendar.getTime();
	}
}
