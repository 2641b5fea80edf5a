/*
 * Confirms the delete that a long click asked for, then has the page host refresh so the list
 * drops the removed rows.
 */
package com.studio.components.library;

import android.app.Dialog;
import android.view.View;

import com.base.element.dialog.DialogButtonListener;
import com.studio.data.BookStore;

/**
 * Removes the pressed row's record, with the records under it, from the stored books.
 */
final class FavoriteConfirmListener implements DialogButtonListener {
    final LibraryLongClickListener listener;
    private final View view;

    FavoriteConfirmListener(LibraryLongClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public final void onButtonClick(Dialog dialog) {
        dialog.dismiss();
        LibraryListView listView = listener.listView;
        // The row's tag holds its position as text; getKeyAt turns that position into the store
        // key.
        BookStore.getInstance(listView.page).delete(listView.getKeyAt(Integer.parseInt(view.getTag().toString())));
        listView.fragmentHost.getHost().refresh();
    }
}
