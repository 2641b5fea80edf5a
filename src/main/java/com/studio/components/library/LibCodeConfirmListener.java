/*
 * OK handler of the library-code input dialog; a wrong code leaves the dialog open so the user can
 * try again.
 */
package com.studio.components.library;

import android.app.Dialog;

import com.base.element.dialog.DialogButtonListener;
import com.base.element.dialog.InputDialog;
import com.base.utils.storage.PrefStore;
import com.studio.StringIds;

/**
 * The library code: the right one is remembered and the list shows; a wrong one is told.
 */
final class LibCodeConfirmListener implements DialogButtonListener {
    final LibraryListView listView;

    LibCodeConfirmListener(LibraryListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onButtonClick(Dialog dialog) {
        // Compares the typed text exactly, case and spaces included, with the code string
        // resource.
        if (((InputDialog) dialog).getInputText().equals(listView.page.getString(StringIds.library_use_code))) {
            PrefStore prefs = PrefStore.getInstance(listView.page);
            // Adds the marker after the present text of the other_params preference instead of
            // replacing it.
            prefs.put("other_params", prefs.getString("other_params") + "libcode");
            dialog.dismiss();
            listView.bindList();
        } else {
            listView.page.showMessage(listView.page.getString(StringIds.msg_invalid_value));
        }
    }
}
