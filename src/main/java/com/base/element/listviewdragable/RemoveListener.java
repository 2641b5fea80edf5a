package com.base.element.listviewdragable;

/**
 * Told when a row of a DragSortListView is swiped away.
 */
public interface RemoveListener {
	void onSwipe(int position);
}
