package com.studio.fragment;

import android.view.View;

import com.base.element.dialog.MessageDialog;
import com.studio.StringIds;
import com.studio.components.WebsiteClickListener;

final class AboutDialogClickListener implements View.OnClickListener {
    final PageBuilder owner;

    AboutDialogClickListener(PageBuilder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Fixed text and no title; the main button only closes the dialog, the second opens the
        // developer's page.
        MessageDialog dialog = new MessageDialog(owner.firstPage, "سامانه نرم افزار ساز", "", new DismissDialogListener(this));
        dialog.leftButton.setText(owner.firstPage.getString(StringIds.website));
        dialog.leftButton.setOnClickListener(new WebsiteClickListener(dialog));
        dialog.leftButton.setVisibility(View.VISIBLE);
        dialog.show();
    }
}
