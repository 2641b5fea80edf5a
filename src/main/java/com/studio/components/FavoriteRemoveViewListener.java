/*
 * When a one-step animation on a view ends, removes that view from the page's root layout and
 * clears the favorite button's busy state, holding the button directly.
 */
package com.studio.components;

import android.view.View;
import android.view.animation.Animation;

final class FavoriteRemoveViewListener implements Animation.AnimationListener {
	final FavoriteAddButton button;
	private final View view;

	FavoriteRemoveViewListener(FavoriteAddButton button, View view) {
		this.button=button;
		this.view=view;
	}

	@Override
	public final void onAnimationEnd(Animation arg0) {
		button.page.getRootLayout().removeView(view);
		FavoriteAddButton.clearBusy(button);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
