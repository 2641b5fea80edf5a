package com.base.utils.device;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

/**
 * Facts about the device and the app that views and files need.
 */
public final class ContextUtil {

	/** The user's scale for text sized from getTextSize. */
	public static float fontScale = 1f;

	private ContextUtil() {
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

	public static Typeface getTypeface(Context context) {
		return getDefaultTypeface(context);
	}

	/** The app's normal text size in pixels: 16sp. */
	public static float getTextSize(Context context) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics());
	}
}
