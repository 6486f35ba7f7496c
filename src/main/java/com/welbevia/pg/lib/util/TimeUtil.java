/*
 * Date helpers built on Calendar and SimpleDateFormat: differences between two dates, the first
 * and last millisecond of a date's day, and conversion between Date and strings. formatString
 * builds the date pattern from SplitType and adds a time part for FormatTimeType.LONG. str2Date
 * and date2Str share that pattern, while date2StrMonth builds its own year-month pattern.
 */
package com.welbevia.pg.lib.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期转换类
 *
 */
public class TimeUtil {
	/**
	 * 计算时间差
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 * @return 时间差(分钟)
	 */
	public static long getTimeDiffMs(Date startTime, Date endTime) {
		// Converts to whole minutes and then applies % 60, so only the minute within the hour is
		// returned; e.g. 125 minutes apart gives 5.
		return (endTime.getTime() - startTime.getTime()) / (60 * 1000) % 60;

	}
	/**
	 * 计算时间差
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 * @return 时间差(毫秒)
	 */
	public static long getTimeDiffDemo(Date startTime, Date endTime) {
		long quot = 0;
		quot = endTime.getTime() - startTime.getTime();
		long ss = 1000;
		long mi = ss * 60;
		long hh = mi * 60;
		long dd = hh * 24;

		// Breaks the difference into parts, e.g. 90061000 ms gives 1 day, 1 hour, 1 minute and 1
		// second.
		long day = quot / dd;
		long hour = (quot - day * dd) / hh;
		long minute = (quot - day * dd - hour * hh) / mi;
		long second = (quot - day * dd - hour * hh - minute * mi) / ss;

		System.out.print("两个时间相差：");
		System.out.print(day + " 天, ");
		System.out.print(hour + " 小时, ");
		System.out.print(minute + " 分钟, ");
		System.out.print(second + " 秒.");
		// Prints the breakdown to standard output and returns the raw millisecond difference.
		return quot;
	}

    /**
     * 获取一天开始时间,00:00:00
     */
	public static Date getDayStartTime(Date date) {
		// Uses the default time zone, so the day boundaries are local ones.
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		// This set call zeroes hours, minutes and seconds but leaves milliseconds alone, hence the
		// separate clear below.
		cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
				cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		cal.set(Calendar.MILLISECOND, 0);

		return cal.getTime();
	}
    /**
     * 获取一天结束时间,23:59:59
     */
	public static Date getDayEndTime(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
				cal.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
		// 999 makes the result the last millisecond of the day.
		cal.set(Calendar.MILLISECOND, 999);

		return cal.getTime();
	}

    /**
     * 将时间字符串转换为 Date
     */
	public static Date str2Date(String data, SplitType type,
			FormatTimeType longType) {

		// Null or empty input gives the current time, not null.
		if (data != null && !data.isEmpty()) {

			SimpleDateFormat formatter = new SimpleDateFormat(
					formatString(type, longType));
			// The ParsePosition form returns null instead of throwing when the text does not match
			// the pattern.
			Date strToDate = formatter.parse(data, new ParsePosition(0));
			return strToDate;
		}
		return new Date();

	}
    /**
     * 将 Date 类型转换为 字符串
     */
	public static String date2Str(Date date, SplitType type,
			FormatTimeType longType) {

		SimpleDateFormat formatter = new SimpleDateFormat(
				formatString(type, longType));

		return formatter.format(date);
	}

    /**
     * 将 Date 类型转换为 年月字符串
     */
    public static String date2StrMonth(Date date, SplitType type) {

        String format = "";

        // Only year and month are included; there is no day or time part.
        if (type == SplitType.SOLIDUS){

            format = "yyyy/MM";
        }else if (type == SplitType.CROSSES){
            format = "yyyy-MM";
        }
        SimpleDateFormat formatter = new SimpleDateFormat(format);

        return formatter.format(date);
    }
    /**
     * 通用格式化时间方法
     */
	private static String formatString(SplitType type, FormatTimeType longType) {

		String format = "";

		if (type == SplitType.SOLIDUS) {
			format = "yyyy/MM/dd";
		} else if (type == SplitType.CROSSES) {
			format = "yyyy-MM-dd";
		} else if (type == SplitType.DOT) {
			format = "yyyy.MM.dd";
		}

		if (longType == FormatTimeType.LONG) {
			// LONG appends a 24-hour time, e.g. CROSSES with LONG gives "yyyy-MM-dd HH:mm:ss";
			// SHORT adds nothing.
			format += " HH:mm:ss";
		}

		return format;
	}

	//格式化时间类型，包含长和短
	public enum FormatTimeType {
		LONG, SHORT;
	}

	//date间隔的枚举 . / -
	public enum SplitType {
		/**
		 * In formatString, SOLIDUS is '/', CROSSES is '-' and DOT is '.'.
		 */
		SOLIDUS, CROSSES, DOT;
	}

}
