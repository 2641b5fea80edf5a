/*
 * Runs on the UI thread and hides the bars of the AutoHideScrollListener reached through its
 * DelayedHideTask, using that listener's activity as the Context.
 */
package com.studio.components;

final class HideBarsRunnable implements Runnable {
   final DelayedHideTask parent;

   HideBarsRunnable(DelayedHideTask parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      AutoHideScrollListener listener = this.parent.parent;
      listener.hideBars(listener.activity);
   }
}
