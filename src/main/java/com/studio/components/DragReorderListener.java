/*
 * Applies a drag-and-drop move to the sortable list: the item leaves its old position, is inserted
 * at the new one, and the rows are then renumbered.
 */
package com.studio.components;

import com.base.element.listviewdragable.DropListener;
import com.base.utils.storage.PendingItem;

final class DragReorderListener implements DropListener
{
	final SortableList sortableList;

    DragReorderListener(SortableList layout)
    {
        sortableList = layout;
    }
	
	public final void onMove(int fromPosition, int toPosition)
    {
		// A row dropped where it started changes nothing, so the renumbering is skipped.
		if (fromPosition != toPosition)
        {
			PendingItem item = sortableList.adapter.getItemAt(fromPosition);
			
			sortableList.adapter.removeItem(item);
			
			sortableList.adapter.insertItem(item, toPosition);
			
			sortableList.renumberItems();
		}
	}
}
