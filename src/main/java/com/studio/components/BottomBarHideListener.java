/*
 * Finishes the bottom bar's slide-out by clearing the controller's animating flag and setting the
 * bar GONE, so it no longer takes space; unlike the top bar, it stays attached to its parent.
 */
package com.studio.components;

import android.view.View;
import android.view.animation.Animation;

final class BottomBarHideListener implements Animation.AnimationListener {
	
	final AutoHideBarController controller;
	
	BottomBarHideListener(AutoHideBarController ctrl) {
		this.controller = ctrl;
	}
	
	@Override
	public void onAnimationEnd(Animation arg0) {
		this.controller.animating = false;
		this.controller.bottomBar.setVisibility(View.GONE);
	}
	
	@Override
	public void onAnimationRepeat(Animation arg0) {
	}
	
	@Override
	public void onAnimationStart(Animation arg0) {
	}
}
