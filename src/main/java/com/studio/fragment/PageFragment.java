package com.studio.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.studio.FirstPage;
import com.studio.LayoutIds;
import com.studio.ViewIds;
import com.studio.download.FirstPageDownloader;
import com.studio.media.StyleFiles;

import java.util.Hashtable;
import java.util.Timer;

import org.json.JSONObject;

/**
 * One page of the app: a header, a scrolling content area and a footer, built by its navigator
 * from the page's JSON file, "<pageId>.sto".
 */
public class PageFragment extends Fragment {

	/** Background of the back button, decoded once for all pages. */
	static Bitmap pageBackground;

	public final FirstPage activity;
	public final String pageId;
	/** When set, the page is built from this JSON instead of its file. */
	public String pageJsonText;
	/** What the page that opened this one handed on (openPage); data is the same table. */
	public Hashtable params;
	public Hashtable data;
	/** Cleared by a gallery before it opens one of its items. */
	public Object headerFooter;
	public Object lastPage;
	public final PageBuilder navigator;
	LinearLayout headerLayout;
	LinearLayout footerLayout;
	LinearLayout contentLayout;
	View backButton;
	/** Whether the page's content update has been asked for since the page was made. */
	private boolean updateChecked;

	public PageFragment(String pageId, FirstPage activity) {
		this.pageId = pageId;
		this.activity = activity;
		navigator = new PageBuilder(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.fragment_main, container, false);
		headerLayout = (LinearLayout) view.findViewById(ViewIds.llHeader);
		footerLayout = (LinearLayout) view.findViewById(ViewIds.llFooter);
		contentLayout = (LinearLayout) view.findViewById(ViewIds.llContent);
		backButton = view.findViewById(ViewIds.btnBack);
		backButton.setOnClickListener(new BackClickListener(activity));
		new PageLoadRunnable(this).run();
		return view;
	}

	String loadPageJson() {
		if (pageJsonText != null)
			return pageJsonText;
		return StyleFiles.readStyleFile(pageId + ".sto", activity);
	}

	/**
	 * Builds the page's views; a page whose JSON could not be read stays empty. A page with
	 * "update": {"link": url, "delay": ms} fetches its content update once, after the delay.
	 */
	void buildPage(int width, int height, JSONObject root) {
		if (root == null)
			return;
		navigator.build(root, width, height);
		contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutSizer(this));
		JSONObject update = root.optJSONObject("update");
		if (update != null && !updateChecked) {
			updateChecked = true;
			new Timer().schedule(new DelayedLoadTask(this, "update", update.optString("link"), pageId),
					update.optLong("delay"));
		}
	}

	/**
	 * Runs on the timer's thread: for "update", downloads the content package at value for page id
	 * and applies it.
	 */
	void loadDelayed(String tag, String value, String id) {
		if (tag.equals("update") && id.equals(pageId)) {
			FirstPageDownloader downloader = new FirstPageDownloader(value, activity, new ContentSaveCallback(this));
			downloader.showDialog();
			downloader.run();
		}
	}

	/**
	 * Opens, over this page, a page made of the one element item ({"type": ..., "attributs": ...})
	 * under this page's id, handing it params.
	 */
	public void openPage(JSONObject item, Hashtable params) {
		PageFragment page = new PageFragment(pageId, activity);
		page.pageJsonText = "{\"content\": {\"items\": [" + item + "]}}";
		page.params = params;
		page.data = params;
		activity.showFragment(page);
	}

	/** Builds the page from its file again, dropping JSON given in place of it. */
	void refreshItems() {
		pageJsonText = null;
	}

	/** Builds the page again on the UI thread; may be called from any thread. */
	void refreshPage() {
		activity.runOnUiThread(new PageLoadRunnable(this));
	}

	/** Builds the page again from its JSON. */
	public void reload() {
		new PageLoadRunnable(this).run();
	}

	public void refresh() {
		reload();
	}

	public LinearLayout getContentLayout() {
		return contentLayout;
	}

	/** The page's whole view. */
	public View getContentView() {
		return getView();
	}
}
