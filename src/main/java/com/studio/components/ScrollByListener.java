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
			listView.scrollListBy(listView.lastReadScrollType);
		listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
