/*
 * Fires on the Timer's own thread and posts an AutoHideRunnable to the activity's UI thread, where
 * views may be touched.
 */
package com.studio.components;

import java.util.TimerTask;

final class AutoHideTask extends TimerTask
{
    final AutoHideBarController controller;

    AutoHideTask(AutoHideBarController controller)
    {
        this.controller = controller;
    }

    public final void run()
    {
        controller.activity.runOnUiThread(new AutoHideRunnable(this));
    }
}
