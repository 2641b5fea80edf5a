package com.base.utils.device;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.util.TypedValue;

/**
 * Facts about the device and the app that views and files need.
 */
public final class ContextUtil {

	/** Width of a dialog in design units; scaled by density times widthRatio. */
	private static final int DIALOG_WIDTH = 320;

	/** Scale of the app's design to this screen. */
	public static float widthRatio = 1f;
	/** The user's scale for text sized from getTextSize. */
	public static float fontScale = 1f;
	/** Scale of the status bar's height where dialogs keep clear of it. */
	public static float density = 1f;

	/** The base text size of controls drawn outside the pages, before scaling to the screen. */
	public static float textSize = 20f;

	private ContextUtil() {
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * Gives a dialog's layout its design width in pixels at the given scale, at most the screen's
	 * width.
	 */
	public static void resizeLayout(ViewGroup layout, int screenWidth, float scale) {
		ViewGroup.LayoutParams lp = layout.getLayoutParams();
		lp.width = Math.min(screenWidth, (int) (DIALOG_WIDTH * scale));
		layout.setLayoutParams(lp);
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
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

	/** The device's maker and model, as "maker model". */
	public static String getDeviceName() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	/** The id the system gives this device (its Android id). */
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** Sets the typeface of every text under the layout. */
	public static void applyTypeface(ViewGroup layout, Typeface typeface) {
		for (int i = 0; i < layout.getChildCount(); i++) {
			View child = layout.getChildAt(i);
			if (child instanceof ViewGroup)
				applyTypeface((ViewGroup) child, typeface);
			else if (child instanceof TextView)
				((TextView) child).setTypeface(typeface);
		}
	}

	/** Gives every text under the layout the app's typeface. */
	public static void prepareLayout(ViewGroup layout) {
		applyTypeface(layout, getDefaultTypeface(layout.getContext()));
	}

	/** Sets the colour of every text under the layout. */
	public static void setTextColor(ViewGroup layout, int color) {
		for (int i = 0; i < layout.getChildCount(); i++) {
			View child = layout.getChildAt(i);
			if (child instanceof ViewGroup)
				setTextColor((ViewGroup) child, color);
			else if (child instanceof TextView)
				((TextView) child).setTextColor(color);
		}
	}

	/** Sets the size, in pixels, of every text under the layout. */
	public static void setTextSize(ViewGroup layout, float size) {
		for (int i = 0; i < layout.getChildCount(); i++) {
			View child = layout.getChildAt(i);
			if (child instanceof ViewGroup)
				setTextSize((ViewGroup) child, size);
			else if (child instanceof TextView)
				((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}
	}

	public static Typeface loadTypeface(Context context) {
		return getDefaultTypeface(context);
	}

	/** Height of the status bar in pixels; 0 when the system names none. */
	public static int getStatusBarHeight(Activity activity) {
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
	}

	/** Makes the layout as wide as the screen less margin pixels on each side. */
	public static void applyLayoutWidth(ViewGroup layout, float margin) {
		ViewGroup.LayoutParams lp = layout.getLayoutParams();
		lp.width = getScreenWidth(layout.getContext()) - (int) (2 * margin);
		layout.setLayoutParams(lp);
	}

	/** Lets the dialog's window take the width its layout asks for. */
	public static void fitDialog(Dialog dialog) {
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
