package com.base.utils.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small text helpers.
 */
public final class StringUtils {

	private StringUtils() {
	}

	/** True for text that is neither null nor empty. */
	public static boolean isNotEmpty(String text) {
		return text != null && text.length() > 0;
	}

	/** Today's date, as yyyy/MM/dd. */
	public static String currentDate() {
		return new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(new Date());
	}
}
