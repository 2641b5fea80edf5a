package com.base.utils.date;

import com.base.utils.number.IntParser;

import java.util.Locale;

/**
 * A calendar date: year, month (1 to 12) and day, written "yyyy/MM/dd".
 */
public class SimpleDate {

	public int year;
	public int month;
	public int day;

	public SimpleDate(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	/**
	 * Reads "yyyy/MM/dd" (or "yyyy-MM-dd"); a part that is missing or not a number is 0.
	 */
	public SimpleDate(String text) {
		String[] parts = text.split("[/-]");
		year = part(parts, 0);
		month = part(parts, 1);
		day = part(parts, 2);
	}

	private static int part(String[] parts, int index) {
		return index < parts.length ? IntParser.parseInt(parts[index], 0) : 0;
	}

	@Override
	public String toString() {
		return String.format(Locale.US, "%d/%02d/%02d", year, month, day);
	}
}
