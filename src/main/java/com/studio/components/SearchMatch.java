package com.studio.components;

/**
 * One label text that contains the query, with its page name, depth and index.
 */
public final class SearchMatch {
	public int depth;

	public int index;

	public String section;

	public String text;

	final SearchView owner;

	public SearchMatch(final SearchView instance) {
		owner = instance;
	}
}
