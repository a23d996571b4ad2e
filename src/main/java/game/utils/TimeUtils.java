/*
 * Converts between int counts of seconds since the Unix epoch and calendar values, always in the
 * JVM's default time zone. Day-level methods format a timestamp as yyyy-MM-dd and parse it back to
 * get that day's local midnight. intervalDay, isSameDate and getMondayTimestamp all build on this
 * round trip. Where an exception is caught, the stack trace is printed and 0 is returned.
 */
package game.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {


	public static int getCurTimestamp() {
		// The millisecond clock is divided by 1000 before narrowing to int, which drops the
		// sub-second part.
		return (int) (System.currentTimeMillis() / 1000);
	}

	/**
	 * 方法说明: 当前日期综合(时间置为00点：00分：00秒)
	 */
	public static int getCurDateTimestamp() {
		try {
			String curDate = TimeUtils.getCurDateToString();
			// getCurDateToString writes month and day without zero padding; the default lenient
			// SimpleDateFormat still parses them with this pattern.
			return TimeUtils.dateToTimestamp(curDate, "yyyy-MM-dd");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;
	}

	public static String getCurDateToString() {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);

		return year + "-" + month + "-" + day;
	}

	public static int dateToTimestamp(String date) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		int curDate = 0;
		try {
			// On a parse failure curDate stays 0, so callers get 0 instead of an exception.
			curDate = Integer.parseInt(String.valueOf(simpleDateFormat.parse(date).getTime() / 1000));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return curDate;
	}

	/**
	 * 方法说明: 两个时间之间的天数
	 */
	public static int intervalDay(int timestamp, int otherTimestamp) {
		try {
			String date1 = TimeUtils.timestampToDate(timestamp, "yyyy-MM-dd");
			String date2 = TimeUtils.timestampToDate(otherTimestamp, "yyyy-MM-dd");

			int temp = TimeUtils.dateToTimestamp(date1, "yyyy-MM-dd") - TimeUtils.dateToTimestamp(date2, "yyyy-MM-dd");
			// Both sides are local midnights, so dividing the difference by 86400 counts calendar
			// days; the result is positive when timestamp falls on the later day.
			return temp / TimeUtils.dayToSecond(1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;
	}

	public static String timestampToDate(int timestamp, String pattern) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
		// The int is widened to long before multiplying by 1000, so the millisecond value cannot
		// overflow int.
		return simpleDateFormat.format(new Date(Long.parseLong(String.valueOf(timestamp)) * 1000));
	}

	public static int dateToTimestamp(String date, String pattern) {
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
			return Integer.parseInt(String.valueOf(simpleDateFormat.parse(date).getTime()/1000));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static int dayToSecond(int day) {
		return day * 24 * 60 * 60;
	}

	/**
	 * 方法说明: 两个时间是否是同一天
	 */
	public static boolean isSameDate(int timestamp, int otherTimestamp) {
		return 0 == TimeUtils.intervalDay(timestamp, otherTimestamp);
	}

	public static int getYear(int timestamp) {
		Calendar c = Calendar.getInstance();
		// The 1000l literal makes the multiplication long, so it cannot overflow int.
		c.setTimeInMillis(timestamp * 1000l);
		return c.get(Calendar.YEAR);
	}

	public static int getMonth(int timestamp) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(timestamp * 1000l);
		return c.get(Calendar.MONTH) + 1;
	}

	public static int getDay(int timestamp) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(timestamp * 1000l);
		return c.get(Calendar.DAY_OF_MONTH);
	}

	public static int getMonthDays(int timestamp) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(timestamp * 1000l);
		return c.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 方法说明: 获取指定时间戳该周时间（周一00:00:00）的时间戳
	 */
	public static int getMondayTimestamp(int timestamp) {
		String date = TimeUtils.timestampToDate(timestamp, "yyyy-MM-dd");
		int dateTimestamp = TimeUtils.dateToTimestamp(date, "yyyy-MM-dd");

		int dayOfWeek = TimeUtils.getCalendarFieldValue(dateTimestamp, Calendar.DAY_OF_WEEK);
		// Days of the week run 1 for Monday to 7 for Sunday, so a Thursday midnight (4) steps back
		// 3 days, 259200 seconds.
		return dayOfWeek == 1 ? dateTimestamp : dateTimestamp - TimeUtils.dayToSecond(dayOfWeek-1);
	}

	public static int getHourTimestamp(int timestamp) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timestamp * 1000l);

		int minute = calendar.get(Calendar.MINUTE);
		int second = calendar.get(Calendar.SECOND);
		// Removes minutes and seconds: at 14:25:30 it subtracts 25*60+30 = 1530, landing on
		// 14:00:00.
		return timestamp - minute * 60 - second;
	}

	/**
	 * 方法说明: 月份从1开始；星期以周一为1、周日为7
	 */
	public static int getCalendarFieldValue(int timestamp, int fieldName) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timestamp * 1000l);

		if (fieldName == Calendar.MONTH)
			return calendar.get(fieldName) + 1;
		else if (fieldName == Calendar.DAY_OF_WEEK) {
			int dayOfWeek = calendar.get(fieldName);
			// Calendar numbers Sunday as 1, so Sunday maps to 7 and every other day shifts down by
			// one, turning Monday's 2 into 1.
			return dayOfWeek == 1 ? 7 : dayOfWeek - 1;
		} else
			return calendar.get(fieldName);
	}
}
