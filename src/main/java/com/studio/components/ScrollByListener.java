package com.studio.components;

import android.os.Build;
import android.view.ViewTreeObserver;

final class ScrollByListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final AppListView listView;

	ScrollByListener(AppListView listView) {
		this.listView=listView;
	}

	@Override
	public final void onGlobalLayout() {
		// scrollListBy needs API 19, so older devices get the same value passed as a position
		// instead.
		if (Build.VERSION.SDK_INT < 19)
			listView.smoothScrollToPosition(listView.lastReadScrollType);
		else
			// scrollListBy moves at most the list's height less one pixel, so the distance goes in steps
			for (int left = listView.lastReadScrollType, step; (step = Math.min(left, listView.getHeight() - 1)) > 0; left -= step)
				listView.scrollListBy(step);
		listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
