package com.studio.fragment;

import android.view.View;

import com.studio.notify.NotifyReceive;
import com.studio.notify.UserCommandTask;

/**
 * Asks the server at the button's link for the user's commands now, and from then on every few
 * minutes in the background.
 */
final class UserCommandClickListener implements View.OnClickListener {
    final PageBuilder owner;

    UserCommandClickListener(PageBuilder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        String url = v.getTag().toString();
        new UserCommandTask(owner.firstPage, owner.firstPage, url).start();
        NotifyReceive.scheduleNotifyAlarm(owner.firstPage, 0, url);
    }
}
