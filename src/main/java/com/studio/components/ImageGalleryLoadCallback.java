package com.studio.components;

import com.base.network.HttpResponse;
import com.base.utils.storage.BootPrefs;
import com.studio.media.StyleFiles;

import org.json.JSONArray;
import org.json.JSONException;

final class ImageGalleryLoadCallback implements com.studio.download.ResponseListener {
	final ImageGallery gallery;

	ImageGalleryLoadCallback(ImageGallery gallery) {
		this.gallery=gallery;
	}

	@Override
	public final void onRequestComplete(HttpResponse response, String responseString) {
		// The response is closed first; only the string already read is used after this.
		response.close();
		// One cache file per page, e.g. page id 7 gives galleryListDetails7.sto in the storage
		// dir.
		String cacheFile = BootPrefs.getStorageDir(gallery.activity) + "galleryListDetails"
				+ gallery.pageHost.getPageId() + ".sto";
		// cache a fresh response that parses, otherwise fall back to the cached copy
		String fresh = responseString;
		if (responseString == null || responseString.length() == 0) {
			// No network body and no cached copy leaves items unchanged and skips the refresh.
			responseString = BootPrefs.readFile(cacheFile);
			if (responseString == null)
				return;
		}
		try {
			gallery.items = new JSONArray(responseString);
			// only a fresh body is cached, once it parses
			if (responseString == fresh)
				StyleFiles.saveFileAsync(cacheFile, responseString);
			// Parsing happens on the callback thread; only the adapter refresh is posted to the UI
			// thread.
			gallery.activity.runOnUiThread(new ImageGalleryRefreshRunnable(this));
		} catch (final JSONException e) {
			e.printStackTrace();
			// a fresh body that does not parse: the cached copy is used instead
			if (responseString == fresh)
				onRequestComplete(response, null);
		}
	}
}
