/*
 * List adapter for the search view that shows rows with the platform's multiple-choice list item
 * layout.
 */
package com.studio.components;

import android.widget.ArrayAdapter;

import com.studio.FirstPage;

class SearchViewAdapter extends ArrayAdapter
{
    final SearchView searchView;

    public SearchViewAdapter(SearchView view, FirstPage fp)
    {
		super(fp, android.R.layout.simple_list_item_multiple_choice);
		this.searchView = view;
	}
}
