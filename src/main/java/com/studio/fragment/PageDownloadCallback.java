package com.studio.fragment;

import com.base.network.HttpResponse;
import com.base.utils.zip.ZipExtractor;
import com.studio.StringIds;
import com.studio.download.ResponseListener;
import com.studio.media.StyleFiles;

/**
 * Unpacks a downloaded page package into the app's files and opens the page; a failed download
 * is told.
 */
final class PageDownloadCallback implements ResponseListener {

	final PageBuilder owner;

	private final String pageId;

	PageDownloadCallback(PageBuilder owner, String pageId) {
		this.owner = owner;
		this.pageId = pageId;
	}

	@Override
	public final void onRequestComplete(HttpResponse response, String zipFile) {
		response.close();
		if (zipFile == null) {
			owner.activity.showMessage(owner.activity.getString(StringIds.internet_error));
		} else {
			new ZipExtractor(zipFile, StyleFiles.getCacheDir(owner.activity), owner.activity).extract();
			owner.activity.runOnUiThread(new OpenPageTask(owner, pageId));
		}
	}
}
