package com.base.element.imageview.zoom.viewpager;

import android.view.ScaleGestureDetector;

/**
 * Zooms the image view by each step of a two-finger pinch.
 */
final class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

	final TouchImageView view;

	PinchZoomListener(TouchImageView view) {
		this.view = view;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		view.zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		return true;
	}
}
