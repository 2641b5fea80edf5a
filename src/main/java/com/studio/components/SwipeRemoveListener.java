package com.studio.components;

import com.base.element.listviewdragable.OnItemSwipeListener;
import com.base.utils.storage.PendingItem;

/**
 * Swipe removes the row from the adapter and items only; sortableList.removeItem is not called.
 */
final class SwipeRemoveListener implements OnItemSwipeListener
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
	}
}
