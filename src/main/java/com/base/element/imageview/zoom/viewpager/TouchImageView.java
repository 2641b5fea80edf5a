package com.base.element.imageview.zoom.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view the user zooms with two fingers, between a smallest and a largest zoom.
 */
public class TouchImageView extends ImageView {

	private final ScaleGestureDetector scaleDetector;
	private float minZoom = 1;
	private float maxZoom = 3;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new PinchZoomListener(this));
	}

	public void setMaxZoom(float zoom) {
		maxZoom = zoom;
	}

	public void setMinZoom(float zoom) {
		minZoom = zoom;
	}

	/**
	 * Multiplies the zoom by factor about the point (x, y), held between the smallest and the
	 * largest zoom.
	 */
	void zoomBy(float factor, float x, float y) {
		float zoom = Math.max(minZoom, Math.min(maxZoom, getScaleX() * factor));
		setPivotX(x);
		setPivotY(y);
		setScaleX(zoom);
		setScaleY(zoom);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		return true;
	}
}
