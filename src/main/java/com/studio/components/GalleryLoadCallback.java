package com.studio.components;

import com.base.network.HttpResponse;
import com.base.utils.storage.BootPrefs;
import com.studio.download.ResponseListener;
import com.studio.media.StyleFiles;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Receives the gallery download and caches it in a per-page file.
 */
final class GalleryLoadCallback implements ResponseListener {
	
	final GalleryController controller;

	GalleryLoadCallback(GalleryController controller) {
	this.controller=controller;
	}

	@Override
	public final void onRequestComplete(HttpResponse response, String data) {

		// The response is closed before its data is used.
		response.close();

		// Cache path is the storage path plus "galleryList", the page id and ".sto"; page 7 gives
		// "galleryList7.sto".
		String cacheFile = BootPrefs.getStorageDir(this.controller.activity) + "galleryList"
				+ this.controller.fragment.getPageId() + ".sto";

		String content = data;

		// Fresh data that parses replaces the cache. Empty, null or unparsable data falls back to
		// the cache, and with no cache the list stays empty.
		if (content == null || content.length() == 0) {
			content = BootPrefs.readFile(cacheFile);
			if (content == null)
				return;
		}
		try {
			this.controller.items = new JSONArray(content);
			// only a fresh body is cached, once it parses
			if (content == data)
				StyleFiles.saveFileAsync(cacheFile, content);
	// A single item is opened directly; otherwise the list is redrawn. Both run on the UI thread.
	if (	this.controller.items!=null&&		this.controller.items.length()==1)
			this.controller.activity
			.runOnUiThread(new GalleryAutoOpenRunnable(this));
	else
			this.controller.activity
			.runOnUiThread(new GalleryRefreshRunnable(this));
		} catch (JSONException e) {
			e.printStackTrace();
			// a fresh body that does not parse: the cached copy is used instead
			if (content == data)
				onRequestComplete(response, null);
		}

	}

}
