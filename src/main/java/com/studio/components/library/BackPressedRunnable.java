/*
 * Runnable that calls the library page's onBackPressed when it runs, so a back action can be
 * posted.
 */
package com.studio.components.library;

final class BackPressedRunnable implements Runnable {
    final GridLibrary library;

    BackPressedRunnable(GridLibrary library) {
        this.library = library;
    }

    @Override
    public final void run() {
        library.page.onBackPressed();
    }
}
