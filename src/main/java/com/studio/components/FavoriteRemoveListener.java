/*
 * Ends the second step of the favorite animation: once it finishes, the animated text view is
 * removed from the page's root layout and the add button's busy state is cleared.
 */
package com.studio.components;

import android.view.animation.Animation;
import android.widget.TextView;

final class FavoriteRemoveListener implements Animation.AnimationListener {
	final FavoriteScaleInListener parent;
	private final TextView view;

	FavoriteRemoveListener(FavoriteScaleInListener parent,TextView view) {
		this.parent=parent;
		this.view=view;
	}

	@Override
	public final void onAnimationEnd(Animation arg0) {

		parent.button.page.getRootLayout().removeView(view);
		FavoriteAddButton.clearBusy(parent.button);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
