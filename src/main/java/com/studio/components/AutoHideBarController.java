/*
 * Slides a top and a bottom bar out of view on upward scrolls and back in on downward scrolls, and
 * tries to hide them on its own 4000 ms after construction and after each show. Scroll events
 * arrive through the ScrollListener methods. The countdown runs on a java.util.Timer whose
 * AutoHideTask posts an AutoHideRunnable to the UI thread. The four bar animation listeners finish
 * each slide by setting visibility. The shared animating flag blocks a new hide or show while a
 * top-bar slide runs, and clearing autoHide stops the scroll and timer triggers, though hideBars
 * and showBars can still be called directly.
 */
package com.studio.components;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.base.element.view.ScrollListener;
import com.studio.AnimIds;

import java.util.Timer;

public final class AutoHideBarController implements ScrollListener {
	
	private LinearLayout leftPanel;
	
	private LinearLayout rightPanel;
	
	/**
	 * Read by both scroll handlers and by AutoHideRunnable; disableAutoHide clears it and nothing
	 * in this class sets it again.
	 */
	boolean autoHide = true;
	
	/**
	 * Replaced on each reschedule, so at most one countdown is pending.
	 */
	private Timer hideTimer;
	
	Activity activity;
	
	/**
	 * Parent of topBar, taken in the constructor; the top bar is removed from it at the end of a
	 * hide and added back on show.
	 */
	RelativeLayout container;
	
	LinearLayout topBar;
	
	LinearLayout bottomBar;
	
	/**
	 * Set only when the top bar starts sliding, and cleared at the end of any of the four bar
	 * animations.
	 */
	boolean animating;
	
	public AutoHideBarController(Activity activity, LinearLayout topBar, LinearLayout bottomBar, LinearLayout leftPanel, LinearLayout rightPanel) {
		this.activity = activity;
		this.topBar = topBar;
		this.bottomBar = bottomBar;
		this.leftPanel = leftPanel;
		this.rightPanel = rightPanel;
		// The cast requires topBar to sit directly in a RelativeLayout; any other parent throws
		// ClassCastException here.
		this.container = ((RelativeLayout) (this.topBar.getParent()));
		// The first countdown starts as soon as the controller exists.
		this.scheduleAutoHide();
	}
	
	/**
	 * Cancels the countdown before and starts a new Timer; the task fires once after 4000 ms.
	 */
	private void scheduleAutoHide() {
		// Cancelling the old Timer also ends its thread, so repeated shows do not stack hide
		// tasks.
		if (this.hideTimer != null)
			this.hideTimer.cancel();
		this.hideTimer = new Timer();
		this.hideTimer.schedule(new AutoHideTask(this), 4000);
	}
	
	// A bar takes part only when its tag is the string "true"
	private boolean isTopTagged() {
		boolean visible = false;
		if (this.topBar.getTag() != null) {
			// A tag that is not a String makes this cast throw ClassCastException.
			String tagValue = (String) this.topBar.getTag();
			visible = (tagValue != null) && (tagValue.compareTo("true") == 0);
		}
		return (visible);
	}
	
	private boolean isBottomTagged() {
		boolean visible = false;
		if (this.bottomBar.getTag() != null) {
			String tagValue = (String) this.bottomBar.getTag();
			visible = (tagValue != null) && (tagValue.compareTo("true") == 0);
		}
		return (visible);
	}
	
	public final void disableAutoHide() {
		this.autoHide = false;
	}
	
	public final void onScrollUp(int deltaY) {
		// Only moves larger than 10 count: deltaY 11 hides, 10 does not.
		if (deltaY > 10 && this.autoHide) {
			this.hideBars(this.activity);
		}
	}
	
	public final void hideBars(Context context) {
		boolean topTagged = this.isTopTagged();
		boolean bottomTagged = this.isBottomTagged();
		
		// The top bar's visibility gates both bars, so once it is GONE neither slides out again.
		if ((topTagged || bottomTagged) && this.topBar.getVisibility() != View.GONE
				&& !this.animating) {
			if (topTagged) {
				// The flag is set only here; the bottom slide runs alongside it, and its end also
				// clears the flag.
				this.animating = true;
				Animation slideUp = AnimationUtils.loadAnimation(context, AnimIds.slide_out_up);
				slideUp.setAnimationListener(new TopBarHideListener(this));
				this.topBar.startAnimation(slideUp);
			}
			if (bottomTagged) {
				Animation slideDown = AnimationUtils.loadAnimation(context, AnimIds.slide_out_down);
				slideDown.setAnimationListener(new BottomBarHideListener(this));
				this.bottomBar.startAnimation(slideDown);
			}
		}
	}
	
	public final void onScrollDown(int deltaY) {
		if (deltaY > 10 && this.autoHide) {
			this.showBars(this.activity);
		}
	}
	
	public final void showBars(Context context) {
		boolean topTagged = this.isTopTagged();
		boolean bottomTagged = this.isBottomTagged();
		
		// Shows when either bar is not VISIBLE; after a hide both are GONE.
		if ((topTagged || bottomTagged)
				&& (this.topBar.getVisibility() != View.VISIBLE || this.bottomBar.getVisibility() != View.VISIBLE)
				&& !this.animating) {
			if (topTagged) {
				// The top bar is re-attached first, because hiding it removed it from the
				// container; a bar still attached is moved to the end.
				this.container.removeView(this.topBar);
				this.container.addView(this.topBar);
				this.animating = true;
				Animation slideDown = AnimationUtils.loadAnimation(context, AnimIds.slide_up_in);
				slideDown.setAnimationListener(new TopBarShowListener(this));
				this.topBar.startAnimation(slideDown);
			}
			if (bottomTagged) {
				Animation slideUp = AnimationUtils.loadAnimation(context, AnimIds.slide_down_in);
				slideUp.setAnimationListener(new BottomBarShowListener(this));
				this.bottomBar.startAnimation(slideUp);
			}
			// Each show restarts the countdown, so the bars slide out again 4000 ms later if
			// autoHide is still set.
			this.scheduleAutoHide();
		}
	}
}
