package com.studio.components.library;

import android.view.View;

import com.base.element.dialog.ConfirmDialog;
import com.studio.StringIds;

/**
 * A long press asks for delete confirmation with an empty message.
 */
final class LibraryLongClickListener implements View.OnLongClickListener {
    final LibraryListView listView;

    LibraryLongClickListener(LibraryListView libraryListView) {
        this.listView = libraryListView;
    }

    @Override
    public final boolean onLongClick(View v) {
        String title = listView.activity.getString(StringIds.confirm_delete);
        String message = "";
        FavoriteConfirmListener listener = new FavoriteConfirmListener(this, v);
        ConfirmDialog d = new ConfirmDialog(listView.activity, title, message, listener);
        d.show();
        // Returns false, so the long press is reported as not consumed.
        return false;
    }
}
