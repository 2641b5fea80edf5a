package com.studio.components;

import java.util.Vector;

/**
 * Mutable search state; items starts as an empty Vector, never null.
 */
public final class SearchState
{
    final SearchView searchView;

	public int start;
	
	public int end;
	
	public int highlightTextColor;

	public String pageId;

	public Vector items;

	public int highlightBgColor;
	
	public int position;
	
	public String label;
	
	public int itemIndex;

	/** Row and column of the hit in a table list. */
	public int row;

	public int column;
	
	public SearchState(SearchView view)
    {
		this.searchView = view;
		items = new Vector();
	}
}
