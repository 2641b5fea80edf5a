package com.studio.fragment;

import java.util.TimerTask;

/**
 * Hides the slide show's controls again when its timer fires, on the UI thread.
 */
final class ControlsTimerTask extends TimerTask {

	final FullScreenImageSliderOnline owner;

	ControlsTimerTask(FullScreenImageSliderOnline owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.runOnUiThread(new HideControlsRunnable(owner));
	}
}
