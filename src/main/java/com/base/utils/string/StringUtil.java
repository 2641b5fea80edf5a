package com.base.utils.string;

/**
 * Text search that ignores case and the Arabic forms of the Persian letters yeh and keheh.
 */
public final class StringUtil {

	private StringUtil() {
	}

	/** The text with Arabic yeh and kaf written as the Persian letters; its length stays. */
	public static String normalize(String text) {
		return text.replace('\u064A', '\u06CC').replace('\u0643', '\u06A9');
	}

	/**
	 * Where query first occurs in text at or after from, ignoring case and letter forms; -1 if it
	 * does not.
	 */
	public static int indexOf(String text, String query, int from) {
		String normalText = normalize(text);
		String normalQuery = normalize(query);
		for (int i = Math.max(from, 0); i + normalQuery.length() <= normalText.length(); i++)
			if (normalText.regionMatches(true, i, normalQuery, 0, normalQuery.length()))
				return i;
		return -1;
	}
}
