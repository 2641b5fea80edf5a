package com.studio.components.library;

import android.view.View;

/**
 * A tap on a free item of the download list downloads it.
 */
final class ItemClickListener implements View.OnClickListener {
    final LibraryListView listView;

    ItemClickListener(LibraryListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onClick(View v) {
        LibraryListView.requestPurchase(listView, Integer.parseInt(v.getTag().toString()));
    }
}
