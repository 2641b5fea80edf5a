/*
 * Smooth-scrolls the section list to a position after a layout pass. The listener stays registered
 * while pendingHighlight is set, so the scroll repeats on later layouts until that field is null.
 */
package com.studio.components;

import android.view.ViewTreeObserver;

final class ScrollToPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SectionListView listView;
	private final int position;

    ScrollToPositionListener(SectionListView view, int pos)
    {
        this.listView = view;
		this.position = pos;
	}

	@Override
	public final void onGlobalLayout()
    {
        this.listView.smoothScrollToPosition(this.position);

        if (this.listView.pendingHighlight == null)
        {
            this.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
	}
}
