package com.studio.fragment;

import android.view.View;

import com.studio.components.MessageDialog;

final class AboutDialogClickListener implements View.OnClickListener {
    final PageBuilder owner;

    AboutDialogClickListener(PageBuilder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Fixed title and empty body; the button only closes the dialog.
        MessageDialog dialog = new MessageDialog(owner.firstPage, "سامانه نرم افزار ساز", "", new DismissDialogListener(this));
        dialog.show();
    }
}
