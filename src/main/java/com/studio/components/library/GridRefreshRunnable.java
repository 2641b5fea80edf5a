/*
 * Wraps the grid adapter's change notice in a Runnable, so it can be posted to another thread.
 */
package com.studio.components.library;

/**
 * Draws the grid's cells again.
 */
final class GridRefreshRunnable implements Runnable {
    final GridLibrary library;

    GridRefreshRunnable(GridLibrary library) {
        this.library = library;
    }

    @Override
    public final void run() {
        library.adapter.notifyDataSetChanged();
    }
}
