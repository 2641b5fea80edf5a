/*
 * Countdown task for AutoHideScrollListener: from the Timer thread it posts HideBarsRunnable to
 * the activity's UI thread to hide the bars.
 */
package com.studio.components;

import java.util.TimerTask;

final class DelayedHideTask extends TimerTask {
   final AutoHideScrollListener parent;

   DelayedHideTask(AutoHideScrollListener parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      this.parent.activity.runOnUiThread(new HideBarsRunnable(this));
   }
}
