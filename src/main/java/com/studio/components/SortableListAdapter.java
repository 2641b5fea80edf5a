/*
 * Adapter over the sortable list's items Vector: the count and the items are read from that
 * Vector, and rows come from SortableList.getRowView. Insert and remove change both the adapter's
 * own list and the Vector, so the two stay in step. Rows alternate between two view types by
 * position parity.
 */
package com.studio.components;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.base.utils.storage.PendingItem;

public final class SortableListAdapter extends ArrayAdapter
{
	final SortableList sortableList;

    public SortableListAdapter(SortableList layout, Context ctxt)
    {
        super(ctxt, android.R.layout.simple_list_item_1);
        sortableList = layout;
    }

	public final PendingItem getItemAt(int index)
    {
		// Index is a position in items; an out-of-range index throws
		// ArrayIndexOutOfBoundsException.
		return (PendingItem) sortableList.items.elementAt(index);
	}

    public final void removeItem(PendingItem item)
    {
		super.remove(item);
		
		sortableList.items.remove(item);
	}

    public final void insertItem(PendingItem item, int index)
    {
		// super.insert is called directly rather than the override below, so the two methods do
		// not recurse.
		super.insert(item, index);
		
		sortableList.items.insertElementAt(item, index);
	}

    public final int getCount()
    {
        return sortableList.items == null ? 0 : sortableList.items.size();
	}

	public final Object getItem(int position)
    {
		return getItemAt(position);
	}

	public final View getView(int position, View convertView, ViewGroup parent)
    {
		return sortableList.getRowView(position, convertView);
	}

	/**
	 * A row takes the even or the odd style when it is inflated, so it is reused only for a
	 * position of the same parity.
	 */
	public final int getItemViewType(int position)
    {
		return position % 2;
	}

	public final int getViewTypeCount()
    {
		return 2;
	}
	
	/**
	 * The overrides route ArrayAdapter's insert and remove through the paired methods, so both
	 * lists are updated together.
	 */
	public final void insert(Object object, int index)
    {
		insertItem((PendingItem) object, index);
	}
	
	public final void remove(Object object)
    {
		removeItem((PendingItem) object);
	}
}
