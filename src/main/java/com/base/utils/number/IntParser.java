package com.base.utils.number;

import android.content.Context;
import android.graphics.Color;

import java.util.Locale;

/**
 * Number parsing with defaults, and conversion between dp and pixels.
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

	/** Same as dpToPx. */
	public static int toDp(int dp, Context context) {
		return dpToPx(dp, context);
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
