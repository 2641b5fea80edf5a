package com.base.utils.string;

/**
 * Text as the app searches it.
 */
public final class StringUtil {

	private StringUtil() {
	}

	/** The query trimmed, with the letters written two ways in one form (see StringCodec). */
	public static String normalize(String query) {
		return StringCodec.encode(query.trim());
	}
}
