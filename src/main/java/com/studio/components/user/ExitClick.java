/*
 * Asks for confirmation before logging out, and only when StyleFiles.isLoggedIn reports a
 * logged-in user. The confirm button is handled by ExitConfirmListener.
 */
package com.studio.components.user;

import android.view.View;
import android.view.View.OnClickListener;

import com.base.element.dialog.ConfirmDialog;
import com.studio.StringIds;
import com.studio.media.StyleFiles;

final class ExitClick implements OnClickListener {

    final UserSettingsView owner;

    ExitClick(UserSettingsView userview) {
        owner = userview;
    }

    public final void onClick(View arg0) {
        // When no user is logged in, the click does nothing.
        if (StyleFiles.isLoggedIn(owner.activity, true)) {
            new ConfirmDialog(owner.activity,
                    owner.activity.getString(StringIds.msg_exit_ask),
                    "", new ExitConfirmListener(ExitClick.this)).show();
        }
    }
}
