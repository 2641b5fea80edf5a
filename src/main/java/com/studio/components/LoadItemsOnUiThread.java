/*
 * Loads the stored items on the UI thread and fills the sortable list's adapter; when nothing
 * comes back, it shows the list's hint text in a message dialog instead.
 */
package com.studio.components;

import com.base.element.dialog.MessageDialog;
import com.base.utils.storage.PendingItem;

import java.util.Enumeration;

final class LoadItemsOnUiThread implements Runnable
{
	final LoadItemsTask loader;
	
	LoadItemsOnUiThread(LoadItemsTask task)
    {
		loader = task;
	}
	
	public final void run()
    {
		// The result replaces items, and the adapter takes its count and rows from that same
		// Vector.
		loader.sortableList.items = loader.sortableList.store.query("", "orderIndex");
		
		// A null or empty result both lead to the hint branch.
		if (loader.sortableList.items != null && loader.sortableList.items.size() > 0)
        {
			Enumeration e = loader.sortableList.items.elements();

			while (e.hasMoreElements())
            {
				PendingItem item = (PendingItem) e.nextElement();
				
				loader.sortableList.adapter.add(item);
			}
			
			// One notify after the loop redraws all rows at once.
			loader.sortableList.adapter.notifyDataSetChanged();
		}
        else
        {
			// Nothing stored yet: show the hint text, if there is one
			if (loader.sortableList.key != null && loader.sortableList.key.length() > 0)
            {
				MessageDialog dialog = new MessageDialog(loader.sortableList.page, loader.sortableList.key, "", null);

                dialog.show();
            }
		}
	}
}
