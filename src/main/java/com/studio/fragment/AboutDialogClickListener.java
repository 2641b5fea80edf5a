package com.studio.fragment;

import android.view.View;

import com.base.element.dialog.MessageDialog;

final class AboutDialogClickListener implements View.OnClickListener {
    final PageBuilder owner;

    AboutDialogClickListener(PageBuilder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Fixed text and no title; the button only closes the dialog.
        MessageDialog dialog = new MessageDialog(owner.firstPage, "سامانه نرم افزار ساز", "", new DismissDialogListener(this));
        dialog.show();
    }
}
