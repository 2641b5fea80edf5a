/*
 * Starts one of five view animations described by a JSON object. It reads a name, a pixel offset
 * and a duration in seconds into fields that each call overwrites, then builds an Android view
 * animation and starts it on the widget. A name that matches none of the five starts nothing.
 */
package com.studio.media;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.base.utils.number.IntParser;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnimationApplier {
	private String animationName;
	private int space;
	private float duration;
	private Context context;

	public AnimationApplier(Context context) {
		this.context = context;
	}

	public final void applyAnimation(View widget, JSONObject animationObject) {
		if (widget == null) return;
		
		try {
			animationName = animationObject.getString(AnimationKeys.animationNameKey);
		}
		catch (JSONException e) { 
			animationName = null;
		}

		// A missing animationName key ends the call before any animation starts.
		if (animationName == null) return;

		// The two defaults differ by case. A missing key gives an offset of 3, while an unreadable
		// value falls back to the 0 passed to IntParser. Duration works the same way below, with 2
		// s for a missing key and 0.5 s otherwise.
		try {
			space = IntParser.parseInt(animationObject.getString(AnimationKeys.spaceKey), 0);
		} catch (JSONException e1) {
			space = 3;
		}
		try {
			duration = IntParser.parseFloat(animationObject.getString(AnimationKeys.durationKey), 0.5f);
		} catch (JSONException e1) {
			duration = 2;
		}


		if (animationName.compareTo(AnimationKeys.fadeInKey) == 0) {
			Animation animation = new AlphaAnimation(0, 1);
			// Seconds become milliseconds, so a duration of 0.5 gives 500 ms.
			animation.setDuration((long) (1000 * duration));
			widget.startAnimation(animation);
		}
		else if (animationName.compareTo(AnimationKeys.fadeInBottomKey) == 0) {
			// The set shares one interpolator (true) and runs the fade and a rise from space
			// pixels below together.
			AnimationSet set = new AnimationSet(true);
			Animation animation = new AlphaAnimation(0, 1);
			animation.setDuration((long) (1000 * duration));
			set.addAnimation(animation);
			animation = new TranslateAnimation(0, 0, space, 0);
			animation.setDuration((long) (1000 * duration));
			set.addAnimation(animation);
			widget.startAnimation(set);
		}
		else if (animationName.compareTo(AnimationKeys.fadeInLeftKey) == 0) {
			AnimationSet set = new AnimationSet(true);
			Animation animation = new AlphaAnimation(0, 1);
			animation.setDuration((long) (1000 * duration));
			set.addAnimation(animation);
			animation = new TranslateAnimation(-space, 0, 0, 0);
			animation.setDuration((long) (1000 * duration));
			set.addAnimation(animation);
			widget.startAnimation(set);
		}
		else if (animationName.compareTo(AnimationKeys.shakeLeftRightKey) == 0) {
			// Moves from space pixels left to space pixels right, and a repeat count of 4 makes
			// five runs in all. With space 3 and duration 0.5, the shake spans 6 px and lasts 2.5
			// s.
			Animation animation = new TranslateAnimation(-space, space, 0, 0);
			animation.setDuration((long) (1000 * duration));
			animation.setRepeatCount(4);

			widget.startAnimation(animation);
		}
		else if (animationName.compareTo(AnimationKeys.shakeTopDownKey) == 0) {
			Animation animation = new TranslateAnimation(0, 0, -space, space);
			animation.setDuration((long) (1000 * duration));
			animation.setRepeatCount(4);

			widget.startAnimation(animation);
		}
	}

}
