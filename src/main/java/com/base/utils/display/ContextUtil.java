package com.base.utils.display;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.LinearLayout;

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

	/** Pixels per design unit: the density times device.ContextUtil.widthRatio. */
	public static float getScale(Context context) {
		return com.base.utils.device.ContextUtil.getDensity(context) * com.base.utils.device.ContextUtil.widthRatio;
	}

	/**
	 * Gives every text under the layout the typeface, and its size in dp times scale as its
	 * size in pixels.
	 */
	public static void applyFont(ViewGroup layout, Typeface typeface, float scale) {
		float density = com.base.utils.device.ContextUtil.getDensity(layout.getContext());
		for (int i = 0; i < layout.getChildCount(); i++) {
			View child = layout.getChildAt(i);
			if (child instanceof ViewGroup) {
				applyFont((ViewGroup) child, typeface, scale);
			} else if (child instanceof TextView) {
				TextView text = (TextView) child;
				text.setTypeface(typeface);
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() / density * scale);
			}
		}
	}

	/**
	 * Layout params for sizes and margins (left, top, right, bottom) given in pixels of a 720
	 * pixel wide screen, scaled to this screen's width, with the given gravity.
	 */
	public static LinearLayout.LayoutParams createLayoutParams(Context context, int width, int height,
			int left, int top, int right, int bottom, int gravity) {
		float scale = getScreenWidth(context) / 720f;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (width * scale), (int) (height * scale));
		lp.setMargins((int) (left * scale), (int) (top * scale), (int) (right * scale), (int) (bottom * scale));
		lp.gravity = gravity;
		return lp;
	}
}
