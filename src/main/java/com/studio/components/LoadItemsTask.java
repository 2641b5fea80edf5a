/*
 * Hands the item load to the page's UI thread, so this task can be run from any thread.
 */
package com.studio.components;

final class LoadItemsTask implements Runnable
{
	final SortableList sortableList;

    LoadItemsTask(SortableList layout)
    {
        sortableList = layout;
    }
	
	public final void run()
    {
		sortableList.page.runOnUiThread(new LoadItemsOnUiThread(this));		
	}
}
