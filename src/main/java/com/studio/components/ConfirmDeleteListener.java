/*
 * Runs after the user confirms a delete: it reads the row position from the Integer tag on the
 * clicked row view and removes that item from both the adapter and the sortable list.
 */
package com.studio.components;

import android.view.View;

import com.base.utils.storage.PendingItem;

final class ConfirmDeleteListener implements View.OnClickListener
{
	final DeleteClickListener parent;
	
	private final View itemView;
	
	ConfirmDeleteListener(DeleteClickListener delete, View tag)
    {
		parent = delete;
		itemView = tag;
	}

	public final void onClick(View dialog)
    {
		// The tag must hold an Integer, or this cast fails.
		PendingItem item = parent.sortableList.adapter.getItemAt(((Integer) itemView.getTag()).intValue());
		
		parent.sortableList.adapter.removeItem(item);
		
		parent.sortableList.removeItem(item);
	}
}
