package com.base.element.listviewdragable;

/**
 * Told when a row of a DragSortListView is dropped at another place.
 */
public interface DropListener {
	void onMove(int from, int to);
}
