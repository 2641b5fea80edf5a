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
	 * The x offset is always 0; the listener removes itself after the first layout.
	 */
	@Override
	public final void onGlobalLayout()
    {
        this.listView.scrollTo(0, this.listView.lastReadScrollType);
        this.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
