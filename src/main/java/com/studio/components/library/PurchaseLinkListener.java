package com.studio.components.library;

import com.base.network.HttpResponse;
import com.base.utils.zip.ZipExtractor;
import com.studio.StringIds;
import com.studio.data.BookStore;
import com.studio.data.SearchTable;
import com.studio.download.ResponseListener;
import com.studio.media.StyleFiles;

import org.json.JSONException;

/**
 * Unpacks a downloaded item's files, indexes them, stores the item under the list's page key and
 * marks it downloaded in the list.
 */
final class PurchaseLinkListener implements ResponseListener {
    final LibraryListView listView;

    PurchaseLinkListener(LibraryListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onRequestComplete(HttpResponse response, String zipPath) {
        response.close();
        if (zipPath == null) {
            listView.page.showMessage(listView.page.getString(StringIds.internet_error));
            return;
        }
        ZipExtractor extractor = new ZipExtractor(zipPath, StyleFiles.getCacheDir(listView.page), listView.page);
        extractor.extract();
        // Indexed as a section download is, so the search and the book sounds find its texts.
        SearchTable.getInstance(listView.page).importDownloads(extractor.files, listView.page, listView.page.libraryId);
        try {
            GridLibrary.storePage(listView.items.getJSONObject(listView.clickedPosition),
                    listView.getPageKey(), BookStore.getInstance(listView.page));
        } catch (JSONException e) {
        }
        listView.page.runOnUiThread(new ListRefreshRunnable(listView));
    }
}
