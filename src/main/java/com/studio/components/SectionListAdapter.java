/*
 * Feeds the section list view: the count comes from its items, and each row view is built by the
 * list view. Section rows get their own view type, are pinned and cannot be clicked.
 */
package com.studio.components;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

public final class SectionListAdapter extends ArrayAdapter implements PinnedSectionAdapter
{
    final SectionListView listView;

    public SectionListAdapter(SectionListView listView)
    {
        super(listView.page, android.R.layout.simple_list_item_1);
        this.listView = listView;
    }

    /**
     * Called with a view type: section rows (type 1) are pinned.
     */
    @Override
	public final boolean isItemPinned(int viewType)
    {
		return viewType > 0;
	}
	
	public final int getCount()
    {
        // items may be null before loading, which gives an empty list.
        return listView.items == null ? 0 : listView.items.length();
	}
	
	public final int getItemViewType(int position)
    {
		return listView.isSectionAt(position) ? 1 : 0;
	}
	
	public final View getView(int position, View convertView, ViewGroup parent)
    {
		// convertView is ignored, so each call builds a new row.
		return listView.createItemView(position);
	}

	public final int getViewTypeCount()
    {
		// Two types, matching the 0 and 1 that getItemViewType returns.
		return 2;
	}
	
	public final boolean isEnabled(int position)
    {
		boolean enabled = false;
		
        if (!listView.isSectionAt(position))
        {
			enabled = true;
		}
		
		return enabled;
	}	
}
