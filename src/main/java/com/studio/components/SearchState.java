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
	
	public int count;

	public String text;

	public Vector items;

	public int type;
	
	public int position;
	
	public String label;
	
	protected int offset;
	
	public SearchState(SearchView view)
    {
		this.searchView = view;
		items = new Vector();
	}
}
