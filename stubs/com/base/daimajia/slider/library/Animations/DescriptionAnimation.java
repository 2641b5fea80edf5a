package com.base.daimajia.slider.library.Animations;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Part of the slider stand-in (see SliderLayout): fades a slide's description in when the slide
 * comes into view.
 */
public class DescriptionAnimation {

	public void onNextItemAppear(View slide) {
		View description = slide.findViewWithTag(DescriptionAnimation.class);
		AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
		fadeIn.setDuration(500);
		description.startAnimation(fadeIn);
	}
}
