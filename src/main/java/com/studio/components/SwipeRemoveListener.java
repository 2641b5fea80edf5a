package com.studio.components;

import com.base.element.listviewdragable.RemoveListener;
import com.base.utils.storage.PendingItem;

/**
 * Swipe removes the row from the adapter and items, and the entry from the owner's store.
 */
final class SwipeRemoveListener implements RemoveListener
{
	final SortableList sortableList;

    SwipeRemoveListener(SortableList layout)
    {
        sortableList = layout;
    }

	public final void onSwipe(int position)
    {
		PendingItem item = sortableList.adapter.getItemAt(position);

		sortableList.adapter.removeItem(item);
		sortableList.removeItem(item);
	}
}
