package com.base.utils.common;

/**
 * Small text checks.
 */
public final class StringUtils {

	private StringUtils() {
	}

	/** True for text that is neither null nor empty. */
	public static boolean isNotEmpty(String text) {
		return text != null && text.length() > 0;
	}
}
