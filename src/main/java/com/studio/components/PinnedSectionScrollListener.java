/*
 * Forwards each scroll callback to the list's own listener and then decides which section header
 * to pin. When the first visible row is itself a pinned type it is pinned, unless it sits exactly
 * at the top padding. Otherwise the nearest header at or before that row is pinned, and when none
 * exists the pinned section is cleared.
 */
package com.studio.components;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

final class PinnedSectionScrollListener implements
		AbsListView.OnScrollListener {
	final PinnedSectionListView listView;

	PinnedSectionScrollListener(final PinnedSectionListView psl) {
		listView = psl;
	}

	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (listView.onScrollListener != null) {
			listView.onScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (listView.onScrollListener != null) {
			listView.onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
		ListAdapter adapter = listView.getAdapter();
		// The check on visibleItemCount keeps getChildAt(0) from running on a list with no child
		// views.
		if (adapter != null && visibleItemCount != 0) {
			if (PinnedSectionListView.isPinnedViewType(adapter,
					adapter.getItemViewType(firstVisibleItem))) {
				View firstChild = listView.getChildAt(0);
				// A header resting exactly at the top padding is already in place, so no floating
				// copy is drawn over it.
				if (firstChild.getTop() == listView.getPaddingTop()) {
					listView.clearPinnedSection();
				} else {
					listView.pinSection(firstVisibleItem, firstVisibleItem,
							visibleItemCount);
				}
			} else {
				// A negative position means no header lies at or before this row.
				int headerPosition = listView.findSectionPosition(firstVisibleItem);
				if (headerPosition >= 0) {
					listView.pinSection(headerPosition, firstVisibleItem,
							visibleItemCount);
				} else {
					listView.clearPinnedSection();
				}
			}
		}
	}
}
