package com.base.daimajia.slider.library;

/**
 * Part of the slider stand-in (see SliderLayout): turns to the next slide when its time is up.
 */
final class AutoCycleTask implements Runnable {

	final SliderLayout slider;

	AutoCycleTask(SliderLayout slider) {
		this.slider = slider;
	}

	@Override
	public void run() {
		slider.turn();
	}
}
