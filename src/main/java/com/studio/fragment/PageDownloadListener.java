package com.studio.fragment;

import java.util.Hashtable;

import com.base.network.HttpResponse;
import com.studio.StringIds;
import com.studio.download.ResponseListener;

/**
 * Opens a downloaded page with its params, or tells that the server could not be reached.
 */
final class PageDownloadListener implements ResponseListener {

	final PageBuilder owner;
	private final String pageId;
	private final Hashtable params;

	PageDownloadListener(PageBuilder owner, String pageId, Hashtable params) {
		this.owner = owner;
		this.pageId = pageId;
		this.params = params;
	}

	@Override
	public final void onRequestComplete(HttpResponse response, String path) {
		response.close();
		if (path == null)
			owner.activity.showMessage(owner.activity.getString(StringIds.internet_error));
		else
			owner.activity.runOnUiThread(new PageOpenRunnable(owner, pageId, params));
	}
}
