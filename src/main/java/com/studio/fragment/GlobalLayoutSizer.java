/*
 * Sizes the fragment's back button once the header has been laid out. It reads the header height
 * and derives a width from the back-button background bitmap's aspect ratio. Both values go as dp
 * strings into a TextStyle, and the navigator computes the button's layout params from them. The
 * listener unregisters itself after its first run.
 */
package com.studio.fragment;

import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.base.utils.number.IntParser;
import com.studio.DrawableIds;
import com.studio.media.TextStyle;

final class GlobalLayoutSizer implements ViewTreeObserver.OnGlobalLayoutListener {

	final PageFragment owner;

	GlobalLayoutSizer(
			PageFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onGlobalLayout() {
		TextStyle textStyle = new TextStyle();
		// The decoded bitmap lives in a static field shared by all fragments, so later layouts
		// reuse it while it is non-null.
		if (PageFragment.backButtonBackground == null) {
			PageFragment.backButtonBackground = BitmapFactory.decodeResource(owner.getResources(),
					DrawableIds.btn_back_bg1);
		}
		// Back button width follows the background's aspect ratio at header height
		String width = String.valueOf(IntParser.pxToDp(
				PageFragment.backButtonBackground.getWidth() * owner.headerLayout.getHeight()
				/ PageFragment.backButtonBackground.getHeight(), owner.activity));

		// The header height is converted to dp the same way as the width above. For the width, a
		// 60x40 px background under a 90 px header gives 60*90/40 = 135 px, using integer
		// division, before pxToDp.
		String height = String.valueOf(IntParser.pxToDp(
				owner.headerLayout.getHeight(), owner.activity));
		textStyle.height = height;
		textStyle.setWidth(width);
		ViewGroup.LayoutParams layoutParams = owner.backButton
				.getLayoutParams();
		owner.navigator.computeSize(owner.backButton, layoutParams,
				owner.activity.getScreenWidth(), owner.activity.getScreenHeight(),
				textStyle);
		owner.backButton.setLayoutParams(layoutParams);

		// Removing the listener after the first callback keeps later layout passes from resizing
		// the button again.
		owner.contentLayout.getViewTreeObserver()
				.removeGlobalOnLayoutListener(this);
	}
}
