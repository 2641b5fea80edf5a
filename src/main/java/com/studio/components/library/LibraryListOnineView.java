package com.studio.components.library;

import com.base.network.HttpResponse;
import com.studio.FirstPage;
import com.studio.download.BaseDownloader;
import com.studio.download.ResponseListener;
import com.studio.fragment.PageBuilder;
import com.studio.media.StyleFiles;
import com.studio.media.TextStyle;

import org.json.JSONObject;

// list view that show online items in library
public class LibraryListOnineView extends LibraryListView implements
		ResponseListener {
	private String onlineUpdateLink;
	/** Whether the search has no more results; it answers with all of them at once. */
	boolean isLastPage;

	public LibraryListOnineView(FirstPage containerPage) {
		super(containerPage, "download");
	}

	/**
	 * Runs the base binding without the override below, so the update link isn't read.
	 */
	static void bindBase(LibraryListOnineView view, PageBuilder fragment,
			JSONObject dataObject, int viewWidth, int viewHeight,
			JSONObject attrs) {
		view.bindSuper(fragment, dataObject, viewWidth, viewHeight, attrs);
	}

	/**
	 * Shows the items the search answered with, in place of the list's items.
	 */
	static void loadItemsAsync(LibraryListOnineView view, PageBuilder fragment,
			JSONObject dataObject, TextStyle itemStyle, int viewHeight,
			boolean lastPage) {
		bindBase(view, fragment, dataObject, view.viewWidth, viewHeight,
				view.styleObject);
	}

	@Override
	public final void onRequestComplete(HttpResponse downloader,
			String dataResponse) {
		downloader.close();
		// The downloader is closed first. An empty or missing reply is ignored.
		if (dataResponse == null || dataResponse.length() <= 0) {
			return;
		}

		// Parsing is posted to the UI thread because it updates the list.
		page.runOnUiThread(new JsonParseRunnable(this, dataResponse));

	}

	@Override
	public final void bind(PageBuilder fragment, JSONObject dataObject,
			int viewWidth, int viewHeight, JSONObject attrs) {
		super.bind(fragment, dataObject, viewWidth, viewHeight, attrs);
		this.onlineUpdateLink = StyleFiles.getStringOr(styleObject,
				"updateLinkOnline", "");
	}

	@Override
	public void setTextFilter(String text) {
		text = StyleFiles.urlEncode(text);
		// The filter is appended with '&', so the update link must already carry a query part.
		String link = this.onlineUpdateLink + "&s=" + text;
		BaseDownloader downloader = new BaseDownloader(link, page, this);
		downloader.showDialog();
		downloader.start();
	}

	// calls the base list binding, bypassing this class's override
	private void bindSuper(PageBuilder fragment, JSONObject dataObject,
			int viewWidth, int viewHeight, JSONObject attrs) {
		super.bind(fragment, dataObject, viewWidth, viewHeight, attrs);
	}
}
