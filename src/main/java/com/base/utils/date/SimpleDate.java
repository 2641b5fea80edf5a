package com.base.utils.date;

/**
 * A calendar date as year, month (1-12) and day; shown as year/month/day.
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

	@Override
	public String toString() {
		return year + "/" + month + "/" + day;
	}
}
