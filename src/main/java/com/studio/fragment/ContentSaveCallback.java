/*
 * Handles the finished download of a page's style package. A null or empty result path counts as a
 * failed download and only shows the internet-error message. Otherwise the archive is unpacked
 * into the style cache folder and styles are reloaded from it. The page's stored entry is then
 * cleared, and the owning fragment refreshes its items and page. The response is closed on both
 * branches.
 */
package com.studio.fragment;

import java.io.File;

import com.base.network.HttpResponse;
import com.base.utils.storage.PrefStore;
import com.base.utils.zip.ZipExtractor;
import com.studio.StringIds;
import com.studio.download.ResponseListener;
import com.studio.media.StyleCache;
import com.studio.media.StyleFiles;

final class ContentSaveCallback implements ResponseListener {

	final PageFragment owner;

	ContentSaveCallback(
			PageFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onRequestComplete(
			HttpResponse httpResponse,
			String path) {

		if (path == null
				|| path.length() <= 0) {

			String msg = owner.activity
					.getResources().getString(
							StringIds.internet_error);

			owner.activity.showMessage(msg);

			httpResponse.close();

		} else {

			String sourceFolder = StyleFiles
					.getCacheDir(owner.activity);
			File file = new File(sourceFolder);
			// Creates the cache folder and any missing parents before extraction writes into it.
			if (!file.isDirectory()) {
				file.mkdirs();
			}

			// Unpack the downloaded package and reload the styles from it
			new ZipExtractor(
					path,
					sourceFolder,
					owner.activity).extract();

			StyleCache.getInstance(owner.activity).loadStyles(
					"foundation.sto",
					owner.activity);

			httpResponse.close();

			// Storing an empty string under "pageID" plus the page id overwrites whatever value
			// was saved for this page.
			new PrefStore(owner.activity)
					.put("pageID"
							+ owner.pageId,
							"");

			owner.refreshItems();

			owner.refreshPage();
		}

	}
}
