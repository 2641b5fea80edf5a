package com.studio.components;

import java.util.Vector;

/**
 * Mutable search state; items starts as an empty Vector, never null.
 */
public final class SearchState
{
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

	/** Row and column of the hit in a table list. */
	public int row;

	public int column;
	
	public SearchState(Object view)
    {
		this.searchView = view;
		items = new Vector();
	}
}
