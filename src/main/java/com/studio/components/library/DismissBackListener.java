package com.studio.components.library;

import android.app.Dialog;

import com.base.element.dialog.DialogButtonListener;

/**
 * Cancel on the library code: closes the dialog and leaves the page.
 */
final class DismissBackListener implements DialogButtonListener {
    final LibraryListView listView;

    DismissBackListener(LibraryListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onButtonClick(Dialog dialog) {
        dialog.dismiss();
        listView.page.onBackPressed();
    }
}
