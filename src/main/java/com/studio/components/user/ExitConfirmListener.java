/*
 * Logs out once the exit dialog is confirmed by blanking the stored password and finishing the
 * activity.
 */
package com.studio.components.user;

import android.app.Dialog;

import com.base.element.dialog.DialogButtonListener;
import com.base.utils.storage.PrefStore;

final class ExitConfirmListener implements
        DialogButtonListener {

    final ExitClick owner;

     ExitConfirmListener(ExitClick exitClick) {
        owner = exitClick;
    }

    public final void onButtonClick(Dialog dialog) {
        dialog.dismiss();
        PrefStore prefs = new PrefStore(owner.owner.activity);
        // The stored userName is kept, so on the next start LoginView shows the pager with one
        // page instead of logging in automatically.
        prefs.put("password",
                "");
        owner.owner.activity.finish();
    }
}
