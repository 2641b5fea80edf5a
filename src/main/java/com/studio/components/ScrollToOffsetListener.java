package com.studio.components;

import android.view.ViewTreeObserver;

/**
 * One-shot listener that restores the vertical scroll once the list has been laid out.
 */
final class ScrollToOffsetListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final SectionListView listView;
	
	ScrollToOffsetListener(SectionListView view)
    {
		this.listView = view;
	}

	/**
	 * Scrolls the rows, so the ones below come into view; the listener removes itself after the
	 * first layout.
	 */
	@Override
	public final void onGlobalLayout()
    {
        // scrollListBy moves at most the list's height less one pixel, so the distance goes in steps
        for (int left = listView.lastReadScrollType, step; (step = Math.min(left, listView.getHeight() - 1)) > 0; left -= step)
            this.listView.scrollListBy(step);
        this.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
