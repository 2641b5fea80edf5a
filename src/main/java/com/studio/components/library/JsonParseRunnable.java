/*
 * Parses a JSON reply string and passes it to LibraryListOnineView.loadItemsAsync, together with
 * the view's fragment host, item style, height and last-page flag. Text that does not parse as a
 * JSON object is dropped and nothing loads.
 */
package com.studio.components.library;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonParseRunnable implements Runnable {
    final LibraryListOnineView libraryListOnineView;
    private final String json;

    JsonParseRunnable(LibraryListOnineView libraryListOnineView, String json) {
        this.libraryListOnineView = libraryListOnineView;
        this.json = json;
    }

    @Override
    public final void run() {
        try {
            JSONObject resp = new JSONObject(json);
            LibraryListOnineView.loadItemsAsync(libraryListOnineView, libraryListOnineView.fragmentHost, resp,
                    libraryListOnineView.itemStyle, libraryListOnineView.viewHeight,
                    libraryListOnineView.isLastPage);
        } catch (JSONException e1) {
        }
    }
}
