/*
 * Button action for the about dialog; it dismisses the dialog it receives.
 */
package com.studio.fragment;

import android.app.Dialog;

import com.base.element.dialog.DialogButtonListener;

final class DismissDialogListener implements DialogButtonListener {
    final AboutDialogClickListener owner;

    DismissDialogListener(AboutDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onButtonClick(Dialog dialog) {
        dialog.dismiss();
    }
}
