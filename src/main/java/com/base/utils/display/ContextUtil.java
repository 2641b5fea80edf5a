package com.base.utils.display;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Sizes dialog layouts by pixel widths; device.ContextUtil has the other facts of the screen.
 */
public final class ContextUtil {

	/** The share of the screen width that a dialog's layout takes. */
	public static float scaleFactor = 0.9f;

	private ContextUtil() {
	}

	public static int getScreenWidth(Context context) {
		return com.base.utils.device.ContextUtil.getScreenWidth(context);
	}

	public static int getScreenHeight(Context context) {
		return com.base.utils.device.ContextUtil.getScreenHeight(context);
	}

	/**
	 * Sets the layout's width in pixels, never wider than maxWidth.
	 */
	public static void resizeLayout(ViewGroup layout, int maxWidth, float width) {
		ViewGroup.LayoutParams lp = layout.getLayoutParams();
		lp.width = (int) Math.min(maxWidth, width);
		layout.setLayoutParams(lp);
	}

	/**
	 * Sizes a dialog's layout to scaleFactor of the screen width, never wider than the screen is
	 * high.
	 */
	public static void adjustLayout(ViewGroup layout) {
		Context context = layout.getContext();
		resizeLayout(layout, getScreenHeight(context), getScreenWidth(context) * scaleFactor);
	}
}
