/*
 * Finishes the top bar's slide-in by clearing the controller's animating flag, so the next hide
 * can start, and by making the bar VISIBLE.
 */
package com.studio.components;

import android.view.View;
import android.view.animation.Animation;

final class TopBarShowListener implements Animation.AnimationListener {
	
	final AutoHideBarController controller;
	
	TopBarShowListener(AutoHideBarController ctrl) {
		this.controller = ctrl;
	}
	
	@Override
	public void onAnimationEnd(Animation arg0) {
		this.controller.animating = false;
		this.controller.topBar.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onAnimationRepeat(Animation arg0) {
	}
	
	@Override
	public void onAnimationStart(Animation arg0) {
	}
}
