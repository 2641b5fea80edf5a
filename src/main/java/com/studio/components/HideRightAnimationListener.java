/*
 * Ends a right-panel slide-out: when the animation finishes it clears the shared animating flag so
 * new show or hide runs can start, then sets the panel to GONE so it no longer takes space.
 */
package com.studio.components;

import android.view.View;
import android.view.animation.Animation;

final class HideRightAnimationListener implements Animation.AnimationListener {
   final AutoHideScrollListener parent;

   HideRightAnimationListener(AutoHideScrollListener parent) {
      this.parent = parent;
   }

   @Override
   public final void onAnimationEnd(Animation animation) {
      this.parent.animating = false;
      this.parent.rightPanel.setVisibility(View.GONE);
   }

   @Override
   public final void onAnimationRepeat(Animation animation) {
   }

   @Override
   public final void onAnimationStart(Animation animation) {
   }
}
