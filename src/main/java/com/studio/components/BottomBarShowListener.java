/*
 * Finishes the bottom bar's slide-in by clearing animating, which lets the next hide or show
 * start, and by making the bar VISIBLE.
 */
package com.studio.components;

import android.view.View;
import android.view.animation.Animation;

final class BottomBarShowListener implements Animation.AnimationListener {
	
	final AutoHideBarController controller;
	
	BottomBarShowListener(AutoHideBarController ctrl) {
		this.controller = ctrl;
	}
	
	@Override
	public void onAnimationEnd(Animation arg0) {
		this.controller.animating = false;
		this.controller.bottomBar.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onAnimationRepeat(Animation arg0) {
	}
	
	@Override
	public void onAnimationStart(Animation arg0) {
	}
}
