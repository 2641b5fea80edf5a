/*
 * Jumps the host's list to a row, refreshes the adapter, then scrolls smoothly to the same row.
 * The adapter must be a BaseAdapter, or the cast fails.
 */
package com.studio.components;

import android.widget.BaseAdapter;
import android.widget.ListView;

final class ScrollToPositionTask implements Runnable {
	private final int position;
	final PlaySoundButton button;

	ScrollToPositionTask(final PlaySoundButton instance, final int pos) {
		button = instance;
		position = pos;
	}

	public final void run() {
		ListView lv = button.fragmentHost.scrollListener.getListView();
		lv.setSelection(position);
		((BaseAdapter) lv.getAdapter()).notifyDataSetChanged();
		lv.smoothScrollToPosition(position);
	}
}
