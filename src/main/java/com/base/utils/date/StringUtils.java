package com.base.utils.date;

/**
 * Dates for display.
 */
public final class StringUtils {

	private StringUtils() {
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
}
