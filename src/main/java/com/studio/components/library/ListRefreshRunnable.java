/*
 * PurchaseLinkListener posts this through runOnUiThread after a download, so rows marked
 * downloaded redraw on the UI thread.
 */
package com.studio.components.library;

/**
 * Draws the list's rows again.
 */
final class ListRefreshRunnable implements Runnable {
    final LibraryListView listView;

    ListRefreshRunnable(LibraryListView listView) {
        this.listView = listView;
    }

    @Override
    public final void run() {
        listView.adapter.notifyDataSetChanged();
    }
}
