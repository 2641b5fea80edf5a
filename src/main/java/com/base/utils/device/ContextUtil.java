package com.base.utils.device;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Facts about the device and the app that views and files need.
 */
public final class ContextUtil {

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
}
