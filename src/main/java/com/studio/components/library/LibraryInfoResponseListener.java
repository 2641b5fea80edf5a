package com.studio.components.library;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.base.network.HttpResponse;
import com.base.utils.storage.PrefStore;
import com.base.utils.device.ContextUtil;
import com.studio.StringIds;
import com.studio.download.DialogDownloader;
import com.studio.download.ResponseListener;
import com.studio.media.StyleFiles;

/**
 * Handles the library-info reply: the section's pages are read from a local style file, then the
 * item's updateLink is downloaded with device and user ids appended.
 */
final class LibraryInfoResponseListener implements ResponseListener {

    final GridLibrary library;

    LibraryInfoResponseListener(GridLibrary library) {
        this.library = library;
    }

    @Override
    public final void onRequestComplete(HttpResponse extras, String info) {
        // The response is closed first, but its attributes are still read below.
        extras.close();
        // The body's content is not parsed; only a non-empty body counts as success.
        if (info != null && info.length() > 0) {
            try {

                // library.pageItems is read from the cached style file, not from the response.
                String code = StyleFiles.readStyleFile("0up1122.sto", library.page);
                JSONObject jObject = new JSONObject(code);
                JSONObject stObj = jObject.getJSONObject("content");
                JSONArray array = stObj.getJSONArray("items");
                JSONObject item = array.getJSONObject(0);
                library.pageItems = item.getJSONArray("items");
            } catch (JSONException e) {
                library.page.showMessage(library.page.getString(StringIds.internet_error));
                return;
            }

            JSONObject item = extras.attributes;
            PrefStore pref = new PrefStore(library.page);
            String url = StyleFiles.getStringOr(item, "updateLink", "");
            // Parameters are appended with "&", so updateLink is expected to already carry a query
            // string.
            url += "&did=" + ContextUtil.getDeviceId(library.page) + "&uid="
                    + pref.getString("userID");
            System.out.println("sss : " + url);
            DialogDownloader d = new DialogDownloader(url, library.page, GridLibrary.getLibraryDownloadListener(library));
            d.showDialog();
            d.start();
        } else
            library.page.showMessage(library.page.getString(StringIds.internet_error));
    }
}
