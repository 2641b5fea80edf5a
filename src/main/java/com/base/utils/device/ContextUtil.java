package com.base.utils.device;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;

/**
 * Facts about the device and the app that views and files need.
 */
public final class ContextUtil {

	/** The share of the screen width that a dialog's layout takes. */
	public static float scaleFactor = 0.9f;

	private ContextUtil() {
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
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

	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	/**
	 * The folder, under the data root, that holds the app's downloaded content.
	 */
	public static String getAppFolder(Context context) {
		return context.getPackageName();
	}

	public static Typeface getDefaultTypeface(Context context) {
		return Typeface.DEFAULT;
	}
}
