package com.studio.components;

import java.util.Vector;

/**
 * Mutable search state; items starts as an empty Vector, never null.
 */
public final class SearchState
{
    /** The SearchView that found it; typed Object so the state builds without the search screen. */
    final Object searchView;

	public int start;
	
	public int end;
	
	public int count;

	public String text;

	public Vector items;

	public int type;
	
	public int position;
	
	public String label;
	
	protected int offset;

	/** Page, list row, table cell and label ordinal of the hit, and its highlight colours. */
	public String pageId;

	public int row;

	public int column;

	public int itemIndex;

	public int highlightBgColor;

	public int highlightTextColor;
	
	public SearchState(Object view)
    {
		this.searchView = view;
		items = new Vector();
	}
}
