package com.studio.components;

import android.view.View;
import android.view.animation.Animation;

/**
 * At the end of the top bar's slide-out it becomes GONE and is detached; showBars re-attaches it.
 */
final class TopBarHideListener implements Animation.AnimationListener {
	
	final AutoHideBarController controller;
	
	TopBarHideListener(AutoHideBarController ctrl) {
		this.controller = ctrl;
	}
	
	@Override
	public void onAnimationEnd(Animation arg0) {
		this.controller.animating = false;
		this.controller.topBar.setVisibility(View.GONE);
		this.controller.container.removeView(this.controller.topBar);
	}
	
	@Override
	public void onAnimationRepeat(Animation arg0) {
	}
	
	@Override
	public void onAnimationStart(Animation arg0) {
	}
}
