package com.studio.components.library;

import com.base.network.HttpResponse;
import com.studio.download.ResponseListener;

/**
 * Stores the section of the library's page items once a request for it has finished.
 */
final class SectionStoreListener implements ResponseListener {
    final GridLibrary library;

    SectionStoreListener(GridLibrary library) {
        this.library = library;
    }

    @Override
    public final void onRequestComplete(HttpResponse response, String result) {
        GridLibrary.storeSection(library);
    }
}
