/*
 * Ends a right-panel slide-in: when the animation finishes it clears the shared animating flag so
 * new show or hide runs can start, and sets the panel to VISIBLE.
 */
package com.studio.components;

import android.view.View;
import android.view.animation.Animation;

final class ShowRightAnimationListener implements Animation.AnimationListener {
   final AutoHideScrollListener parent;

   ShowRightAnimationListener(AutoHideScrollListener parent) {
      this.parent = parent;
   }

   @Override
   public final void onAnimationEnd(Animation animation) {
      this.parent.animating = false;
      this.parent.rightPanel.setVisibility(View.VISIBLE);
   }

   @Override
   public final void onAnimationRepeat(Animation animation) {
   }

   @Override
   public final void onAnimationStart(Animation animation) {
   }
}
