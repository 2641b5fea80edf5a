package com.studio.fragment;

import android.view.View;

/**
 * Hides the play/pause button and the transition list of the slide show.
 */
final class HideControlsRunnable implements Runnable {

	final FullScreenImageSliderOnline owner;

	HideControlsRunnable(FullScreenImageSliderOnline owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.playButton.setVisibility(View.INVISIBLE);
		owner.animationTypeScroll.setVisibility(View.INVISIBLE);
	}
}
