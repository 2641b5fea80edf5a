package com.base.element.calendar.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns drags and flings on a wheel into moves of its current item: moving the finger up brings
 * the next items into the middle.
 */
final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {

	final WheelView wheel;

	WheelGestureListener(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		int itemHeight = wheel.getItemHeight();
		if (itemHeight <= 0)
			return false;
		wheel.scrolled += distanceY;
		int items = (int) (wheel.scrolled / itemHeight);
		if (items != 0) {
			wheel.scrolled -= items * itemHeight;
			wheel.setCurrentItem(wheel.getCurrentItem() + items);
		}
		return true;
	}

	/** A fling runs on one item for each tenth of a second of its speed in item heights. */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		int itemHeight = wheel.getItemHeight();
		if (itemHeight <= 0)
			return false;
		wheel.setCurrentItem(wheel.getCurrentItem() - (int) (velocityY / itemHeight / 10));
		return true;
	}
}
