/*
 * Brings the list back to its last-read row on each layout while lastReadPosition is zero or more,
 * and unregisters itself on the first layout after it becomes negative.
 */
package com.studio.components;

import android.view.ViewTreeObserver;

final class LastReadPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final AppListView listView;

	LastReadPositionListener(AppListView listView) {
		this.listView=listView;
	}

	@Override
	public final void onGlobalLayout() {
		if (listView.lastReadPosition >= 0) {
			listView.smoothScrollToPosition(listView.lastReadPosition);
			listView.setSelection(listView.lastReadPosition);
		} else
			listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
