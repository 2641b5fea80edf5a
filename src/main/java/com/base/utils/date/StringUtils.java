package com.base.utils.date;

/**
 * Dates as the user reads them: Gregorian dates turned into the Persian (Jalali) calendar.
 */
public final class StringUtils {

	/** Days in a Gregorian common year before the first of each month. */
	private static final int[] DAYS_BEFORE_MONTH = { 0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334 };

	private StringUtils() {
	}

	/** The Gregorian date as Persian year/month/day text. */
	public static String formatDate(SimpleDate date) {
		return convertDate(date).toString();
	}

	/**
	 * The same day in the Persian calendar: the days from a fixed start are split into 33-year
	 * cycles (12053 days), 4-year groups (1461 days) and years; the first six months have 31 days,
	 * the rest 30 (the last 29 or 30).
	 */
	public static SimpleDate convertDate(SimpleDate date) {
		// Leap days counted up to the end of February of the date's year
		int leapYear = date.month > 2 ? date.year + 1 : date.year;
		int days = 355666 + 365 * date.year + (leapYear + 3) / 4 - (leapYear + 99) / 100 + (leapYear + 399) / 400
				+ date.day + DAYS_BEFORE_MONTH[date.month - 1];
		int year = -1595 + 33 * (days / 12053);
		days %= 12053;
		year += 4 * (days / 1461);
		days %= 1461;
		if (days > 365) {
			year += (days - 1) / 365;
			days = (days - 1) % 365;
		}
		if (days < 186)
			return new SimpleDate(year, 1 + days / 31, 1 + days % 31);
		return new SimpleDate(year, 7 + (days - 186) / 30, 1 + (days - 186) % 30);
	}

	/**
	 * The Gregorian date of a Persian (Jalali) date, shown in the English version. Counts the days
	 * of the Jalali date from a fixed start, then splits them into Gregorian 400-year, 100-year,
	 * 4-year and single-year spans and the months of the last year.
	 */
	public static SimpleDate toLocalDate(SimpleDate date) {
		int jy = date.year + 1595;
		int days = -355668 + 365 * jy + jy / 33 * 8 + (jy % 33 + 3) / 4 + date.day
				+ (date.month < 7 ? (date.month - 1) * 31 : (date.month - 7) * 30 + 186);
		int gy = 400 * (days / 146097);
		days %= 146097;
		if (days > 36524) {
			gy += 100 * (--days / 36524);
			days %= 36524;
			if (days >= 365)
				days++;
		}
		gy += 4 * (days / 1461);
		days %= 1461;
		if (days > 365) {
			gy += (days - 1) / 365;
			days = (days - 1) % 365;
		}
		int gd = days + 1;
		boolean leap = gy % 4 == 0 && gy % 100 != 0 || gy % 400 == 0;
		int[] monthDays = { 31, leap ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
		int gm = 0;
		while (gm < 11 && gd > monthDays[gm])
			gd -= monthDays[gm++];
		return new SimpleDate(gy, gm + 1, gd);
	}

	/** Month names of the Persian calendar, for display. */
	public static final String[] displayMonthNames = { "Farvardin", "Ordibehesht", "Khordad", "Tir", "Mordad",
			"Shahrivar", "Mehr", "Aban", "Azar", "Dey", "Bahman", "Esfand" };

	/** English month names, as dates from the weather service write them (often cut to three letters). */
	public static final String[] inputMonthNames = { "January", "February", "March", "April", "May", "June", "July",
			"August", "September", "October", "November", "December" };

	/** The weekday, then the date as day, month name and year: "Wed 4 Mehr 1397". */
	public static String formatDate(SimpleDate date, String weekday) {
		return weekday + " " + date.day + " " + displayMonthNames[date.month - 1] + " " + date.year;
	}
}
