package com.studio.components;

/**
 * One span to decorate in a result label: the start and end character offsets, a colour and a bold
 * flag.
 */
public final class SearchHighlight {
	public boolean bold;
	public int color;
	public int end;
	public int start;

	final SearchView owner;

	public SearchHighlight(final SearchView instance, final int s, final int e,
			final int c) {
		owner = instance;
		bold = false;
		start = s;
		end = e;
		color = c;
	}
}
