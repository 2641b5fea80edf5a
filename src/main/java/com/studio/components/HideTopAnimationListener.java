/*
 * Ends a top-bar slide-out: it clears the shared animating flag, sets the bar to GONE and removes
 * it from the container; showBars re-adds it there, which puts it above the other children again.
 */
package com.studio.components;

import android.view.View;
import android.view.animation.Animation;

final class HideTopAnimationListener implements Animation.AnimationListener {
   final AutoHideScrollListener parent;

   HideTopAnimationListener(AutoHideScrollListener parent) {
      this.parent = parent;
   }

   @Override
   public final void onAnimationEnd(Animation animation) {
      this.parent.animating = false;
      this.parent.topBar.setVisibility(View.GONE);
      this.parent.container.removeView(this.parent.topBar);
   }

   @Override
   public final void onAnimationRepeat(Animation animation) {
   }

   @Override
   public final void onAnimationStart(Animation animation) {
   }
}
