package com.base.element.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A scroll view whose scrolling can be switched off, so that a scrolling view inside it gets the
 * touches.
 */
public class LockableScrollView extends ScrollView {

	private boolean scrollingEnabled = true;
	private ScrollListener scrollListener;

	public LockableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Switched off, it gives its content the whole height, for the scrolling view inside. */
	public void setScrollingEnabled(boolean enabled) {
		scrollingEnabled = enabled;
		setFillViewport(!enabled);
	}

	public void setScrollListener(ScrollListener listener) {
		scrollListener = listener;
	}

	/**
	 * Tells the listener how far the content moved: up when the view scrolled on, down when back.
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null && t > oldt)
			scrollListener.onScrollUp(t - oldt);
		else if (scrollListener != null && t < oldt)
			scrollListener.onScrollDown(oldt - t);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return scrollingEnabled && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return scrollingEnabled && super.onTouchEvent(event);
	}
}
