package com.base.utils.number;

import android.content.Context;
import android.graphics.Color;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * Number parsing with defaults, conversion between dp and pixels, and the password digest.
 */
public final class IntParser {

	private IntParser() {
	}

	/**
	 * Returns def for null or text that is not a whole number.
	 */
	public static int parseInt(String value, int def) {
		try {
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			return def;
		}
	}

	/** Same as parseInt. */
	public static int parse(String value, int def) {
		return parseInt(value, def);
	}

	/** 0 for null or text that is not a whole number. */
	public static long parseLong(String value) {
		try {
			return Long.parseLong(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** Milliseconds as hours, minutes and seconds, 65000 as "0:01:05". */
	public static String formatTime(long millis) {
		long seconds = millis / 1000;
		return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	/** The time left as formatTime gives it; "" when none is left. */
	public static String formatRemaining(long millis) {
		return millis > 0 ? formatTime(millis) : "";
	}

	public static float parseFloat(String value, float def) {
		try {
			return Float.parseFloat(value.trim());
		} catch (Exception e) {
			return def;
		}
	}

	/**
	 * "#rrggbb" or "#aarrggbb" or a colour name; anything else gives 0.
	 */
	public static int parseColor(String color) {
		try {
			return Color.parseColor(color.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static int dpToPx(int dp, Context context) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	public static int toPixels(int dp, Context context) {
		return dpToPx(dp, context);
	}

	public static int pxToDp(int px, Context context) {
		return Math.round(px / context.getResources().getDisplayMetrics().density);
	}

	/**
	 * The form a password is sent and kept in: the MD5 digest of its UTF-8 bytes, as 32 hex
	 * digits.
	 */
	public static String encode(String password) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest)
				hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** 0 for null or text that is not a number. */
	public static double parseDouble(String value) {
		try {
			return Double.parseDouble(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * A price with its thousands grouped, "12000" as "12,000"; text that is not a whole number is
	 * given back as it is.
	 */
	public static String formatPrice(String price) {
		try {
			return String.format(Locale.US, "%,d", Long.parseLong(price.trim()));
		} catch (Exception e) {
			return price;
		}
	}
}
