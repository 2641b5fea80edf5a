package com.base.utils.string;

/**
 * Puts text into the form the app's server expects in a query: Arabic yeh and kaf become the
 * Persian letters, so that both spellings of a word find the same entries.
 */
public final class StringCodec {

	private StringCodec() {
	}

	public static String encode(String value) {
		if (value == null)
			return "";
		return value.replace('\u064A', '\u06CC').replace('\u0643', '\u06A9');
	}

	/**
	 * Where query first occurs in text at or after from, with both spellings of those letters
	 * matching each other; -1 when it does not.
	 */
	public static int indexOf(String text, String query, int from) {
		return encode(text).indexOf(encode(query), from);
	}
}
