/*
 * Date helpers over java.util.Calendar in the default time zone, with zero-based months as
 * Calendar uses them. They cover month-grid sizing, shifting by days, truncating to midnight and
 * range checks with inclusive ends.
 */
package com.taobao.kepler.utils;

import java.util.Calendar;
import java.util.Date;

public class CalUtils {

	/**
	 * Number of week rows a month fills in a Sunday-first grid. DAY_OF_WEEK is 1 for Sunday, so
	 * the first day sits at offset dayOfWeek-1. For example, a 31-day month starting on Saturday
	 * (7) gives (31+7-1-1)/7+1 = 6.
	 */
	public static int getLineNum(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month, 1);
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);      //本月第一天是星期几
		int days = getDaysByYearMonth(year, month);
		int lineNum = (days + dayOfWeek -1 - 1) /7 + 1;
		return lineNum;
	}

	/**
	 * 通過年月取得天數
	 */
	public static int getDaysByYearMonth(int year, int month) {

		Calendar a = Calendar.getInstance();
		a.set(Calendar.YEAR, year);
		a.set(Calendar.MONTH, month);
		a.set(Calendar.DATE, 1);
		// roll changes only the day field, wrapping day 1 back to the last day of the same month
		// without moving the month, so this reads the month length, e.g. 29 for February in a leap
		// year.
		a.roll(Calendar.DATE, -1);
		int maxDate = a.get(Calendar.DATE);
		return maxDate;

	}

	public static Date getDateBefore(Date date, int n) {
		Calendar now = Calendar.getInstance();
		now.setTime(date);
		// The lenient Calendar normalises an out-of-range day, so subtracting 5 from the 3rd lands
		// in the previous month; the time of day is kept.
		now.set(Calendar.DATE, now.get(Calendar.DATE) - n);
		return now.getTime();
	}

	public static Date getDateAfter(Date date, int n) {
		Calendar now = Calendar.getInstance();
		now.setTime(date);
		now.set(Calendar.DATE, now.get(Calendar.DATE) + n);
		return now.getTime();
	}

	public static Date toDate(Calendar calendar) {
		return calendar.getTime();
	}

	/**
	 * 系統當前時間不包括時分秒 yyyy-mm-dd
	 */
	public static Date toDateYMD() {
		Calendar now = Calendar.getInstance();
		return toDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE));
	}

	public static Date toDateYMD(Date date) {
		if (date == null)
			return null;
		Calendar now = Calendar.getInstance();
		now.setTime(date);
		return toDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE));
	}

	public static Date toDate(int y, int m, int d) {
		Calendar now = Calendar.getInstance();
		// clear zeroes every field first, so the result is midnight of y-m-d rather than carrying
		// the current time.
		now.clear();
		now.set(y, m, d);
		return CalUtils.toDate(now);
	}

	public static Calendar toCalendar(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.setTime(date);
		return cal;
	}

	public static Calendar toCalendar(int y, int m, int d) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(y, m, d);
		return cal;
	}

	/**
	 * @return Calendar.SUNDAY, Calendar.MONDAY ,,,
	 */
	public static int getWeek(int y, int m, int d) {
		return toCalendar(y, m, d).get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * 判断是否在时间段范围内
	 */
	public static boolean isLimit(Date date, Date startTime, Date endTime) {
		boolean flag = false;
		// Both bounds are inclusive; a null argument throws here, whereas isRegion returns false.
		if (date.getTime() >= startTime.getTime() && date.getTime() <= endTime.getTime()) {
			flag = true;
		}
		return flag;
	}

	/**
	 * 判断date是否落在与当前时间相差day天的 [nowDate-day,nowDate]区间内
	 */
	public static boolean isLimit(Date date, int day) {
		return isLimit(date, new Date(), day);
	}

	/**
	 * 判断date是否落在与dest相差day天的 [dest-day,dest]区间内
	 */
	public static boolean isLimit(Date date, Date dest, int day) {
		Date beginDate = getDateBefore(dest, day);
		return isLimit(date, beginDate, dest);
	}

	/**
	 * Counts calendar months while ignoring days, so Jan 31 to Feb 1 gives 1; an end before the
	 * start gives 0.
	 */
	public static int getMonthDiff(Date startDate, Date endDate) {
		int result = 0;
		if (endDate.getTime() >= startDate.getTime()) {
			Calendar cal = CalUtils.toCalendar(startDate);
			Calendar calEnd = CalUtils.toCalendar(endDate);
			if ((calEnd.get(Calendar.YEAR) >= cal.get(Calendar.YEAR))) {
				result = (calEnd.get(Calendar.YEAR) - cal.get(Calendar.YEAR)) * 12;
				result += calEnd.get(Calendar.MONTH) - cal.get(Calendar.MONTH);
			}
		}
		return result;
	}

	public static boolean isEqual(Date date1, Date date2) {
		if (date1 == null || date2 == null) {
			return false;
		}
		return date1.getTime() == date2.getTime();
	}

	public static boolean isRegion(Date date, Date startTime, Date endTime) {
		if (date == null || startTime == null || endTime == null) {
			return false;
		}
		return date.getTime() >= startTime.getTime() && date.getTime() <= endTime.getTime();
	}

}
