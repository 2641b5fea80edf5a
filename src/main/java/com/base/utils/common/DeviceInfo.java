package com.base.utils.common;

import com.base.utils.date.SimpleDate;
import com.base.utils.date.StringUtils;

import java.util.Calendar;

/**
 * Today's date on the device, in the Persian (Jalali) calendar, and the hour.
 */
public class DeviceInfo {

	/** Days in a Gregorian common year before the first of each month. */
	private static final int[] DAYS_BEFORE_MONTH = { 0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334 };

	/** The Jalali year of today. */
	public int year;
	/** The hour of the day, 0 to 23. */
	public int hour;
	/** Today as Persian year/month/day text. */
	public String date;

	public DeviceInfo() {
		Calendar now = Calendar.getInstance();
		year = jalaliYear(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
		hour = now.get(Calendar.HOUR_OF_DAY);
		date = StringUtils.formatDate(new SimpleDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
				now.get(Calendar.DAY_OF_MONTH)));
	}

	/**
	 * Counts the days of the Gregorian date from a fixed start, then splits them into Jalali
	 * 33-year cycles (12053 days), 4-year groups (1461 days) and single years.
	 */
	private static int jalaliYear(int gy, int gm, int gd) {
		// Leap days counted up to the end of February of the date's year
		int leapYear = gm > 2 ? gy + 1 : gy;
		int days = 355666 + 365 * gy + (leapYear + 3) / 4 - (leapYear + 99) / 100 + (leapYear + 399) / 400
				+ gd + DAYS_BEFORE_MONTH[gm - 1];
		int jy = -1595 + 33 * (days / 12053);
		days %= 12053;
		jy += 4 * (days / 1461);
		days %= 1461;
		if (days > 365)
			jy += (days - 1) / 365;
		return jy;
	}
}
