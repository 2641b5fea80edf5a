/*
 * Chains the favorite animation: when the first animation on the text view ends, the second step,
 * scale_translate_step_2, starts on the same view, and FavoriteRemoveListener then removes the
 * view and clears the button's busy state.
 */
package com.studio.components;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.studio.AnimIds;

final class FavoriteScaleInListener implements Animation.AnimationListener {
	final FavoriteAddButton button;
	private final TextView view;

	FavoriteScaleInListener(FavoriteAddButton button, TextView view) {
		this.button=button;
		this.view=view;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		AnimationSet animationSet = new AnimationSet(true);
		Animation anim = AnimationUtils.loadAnimation(button.page, AnimIds.scale_translate_step_2);
		animationSet.addAnimation(anim);
		view.startAnimation(animationSet);
		// The listener is attached just after the start call; the set's end is reported on a later
		// frame, so it is still received.
		animationSet.setAnimationListener(new FavoriteRemoveListener(this, view));
	}

	@Override
	public final void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public final void onAnimationStart(Animation arg0) {
	}
}
