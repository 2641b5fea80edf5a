/*
 * The row's tag is its index into items, and the target page is that item's attributs.nextPageId.
 */
package com.studio.components.library;

import android.view.View;

import com.studio.media.StyleFiles;

import org.json.JSONException;

/**
 * A tap on a stored page opens it.
 */
final class OpenPageClickListener implements View.OnClickListener {
    final LibraryListView listView;

    OpenPageClickListener(LibraryListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onClick(View v) {
        try {
            // Without nextPageId, openPage gets an empty id; a missing item or attributs object
            // opens nothing.
            listView.fragmentHost.openPage(StyleFiles.getStringOr(listView.items.getJSONObject(
                    Integer.parseInt(v.getTag().toString())).getJSONObject("attributs"), "nextPageId", ""));
        } catch (JSONException e) {
        }
    }
}
