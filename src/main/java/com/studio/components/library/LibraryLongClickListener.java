/*
 * Long-pressing a library row opens a delete confirmation with an empty message; the
 * FavoriteConfirmListener receives this listener and the pressed view to act on the answer.
 */
package com.studio.components.library;

import android.view.View;

import com.base.element.dialog.ConfirmDialog;
import com.studio.StringIds;

final class LibraryLongClickListener implements View.OnLongClickListener {
    final LibraryListView listView;

    LibraryLongClickListener(LibraryListView libraryListView) {
        this.listView = libraryListView;
    }

    @Override
    public final boolean onLongClick(View v) {
        String title = listView.page.getString(StringIds.confirm_delete);
        String message = "";
        FavoriteConfirmListener listener = new FavoriteConfirmListener(this, v);
        ConfirmDialog d = new ConfirmDialog(listView.page, title, message, listener);
        d.show();
        // The long press is consumed, so no click opens the page as well.
        return true;
    }
}
