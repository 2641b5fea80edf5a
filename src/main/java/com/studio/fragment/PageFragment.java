package com.studio.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.base.utils.number.IntParser;
import com.studio.FirstPage;
import com.studio.LayoutIds;
import com.studio.ViewIds;
import com.studio.components.SearchState;
import com.studio.download.FirstPageDownloader;
import com.studio.components.ItemListAdapter;
import com.studio.components.NamedItem;
import com.studio.data.ReadHistoryStore;
import com.studio.media.StyleCache;
import com.base.element.view.LockableScrollView;
import com.studio.components.AutoHideBarController;
import com.studio.components.AutoHideScrollListener;
import com.studio.media.StyleFiles;
import com.studio.media.TextStyle;

import java.util.Hashtable;
import java.util.Timer;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of the app: a header, a scrolling content area and a footer, built by its navigator
 * from the page's JSON file, "<pageId>.sto".
 */
public class PageFragment extends Fragment {

	/** Background of the back button, decoded once for all pages. */
	static Bitmap backButtonBackground;

	public final FirstPage activity;
	public final String pageId;
	/** When set, the page is built from this JSON instead of its file. */
	public String pageJsonText;
	/** What the page that opened this one handed on; params and data are the same table. */
	public Hashtable pageParams;
	public Hashtable params;
	public Hashtable data;
	/** Cleared by a gallery before it opens one of its items. */
	public Object headerFooter;
	/** The page shown when this one was opened. */
	public Object lastPage;
	public final PageBuilder navigator;
	LinearLayout headerLayout;
	/** The header's own box, which the bars take the header out of while it is hidden. */
	ViewGroup headerBox;
	LinearLayout footerLayout;
	LinearLayout contentLayout;
	/** Side panels over the content, hidden with the bars. */
	LinearLayout leftLayout;
	LinearLayout rightLayout;
	LockableScrollView scrollView;
	View backButton;
	/** Whether the page's content update has been asked for since the page was made. */
	private boolean updateChecked;
	private ViewGroup container;
	/** The rows of the side drawer this page filled, in the drawer's order. */
	Vector drawerItems;

	public PageFragment(String pageId, FirstPage activity) {
		this.pageId = pageId;
		this.activity = activity;
		navigator = new PageBuilder(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.fragment_main, container, false);
		this.container = (ViewGroup) view;
		headerLayout = (LinearLayout) view.findViewById(ViewIds.llHeader);
		headerBox = (ViewGroup) headerLayout.getParent();
		footerLayout = (LinearLayout) view.findViewById(ViewIds.llFooter);
		contentLayout = (LinearLayout) view.findViewById(ViewIds.llContent);
		leftLayout = (LinearLayout) view.findViewById(ViewIds.llLeft);
		rightLayout = (LinearLayout) view.findViewById(ViewIds.llRight);
		scrollView = (LockableScrollView) view.findViewById(ViewIds.svMain);
		backButton = view.findViewById(ViewIds.btnBack);
		backButton.setOnClickListener(new BackClickListener(activity));
		params = pageParams;
		data = pageParams;
		// the side drawer stays shut unless the page fills it
		((DrawerLayout) activity.findViewById(ViewIds.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		new PageLoadRunnable(this).run();
		return view;
	}

	/**
	 * Notes in the reading history how far down the page's list the reader got, so "last read"
	 * and the continue-reading list open the page there again.
	 */
	@Override
	public void onPause() {
		super.onPause();
		ListView list = navigator.listView;
		if (list != null && list.getChildCount() > 0) {
			StringBuffer title = new StringBuffer();
			navigator.collectText(headerLayout, title);
			View first = list.getChildAt(0);
			ReadHistoryStore.getInstance(activity).remember(pageId, title.toString().trim(),
					list.getFirstVisiblePosition() * (first.getHeight() + list.getDividerHeight()) - first.getTop());
		}
	}

	/**
	 * Takes away what the page laid over the screen (the share icon, full-screen placed buttons)
	 * and the rows of its drawer.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ViewGroup root = activity.getRootLayout();
		for (int i = root.getChildCount() - 1; i >= 0; i--)
			if (root.getChildAt(i) != container)
				root.removeViewAt(i);
		((ListView) activity.findViewById(ViewIds.left_drawer)).setAdapter(null);
	}

	String loadPageJson() {
		if (pageJsonText != null)
			return pageJsonText;
		return StyleFiles.readStyleFile(pageId + ".sto", activity);
	}

	/**
	 * Builds the page's views; a page whose JSON could not be read stays empty. The bars hide as
	 * the page's list scrolls on, or without a list as the page itself does. A page with
	 * "update": {"link": url, "delay": ms} fetches its content update once, after the delay.
	 */
	void buildPage(int width, int height, JSONObject root) {
		if (root == null)
			return;
		navigator.build(root, width, height);
		contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutSizer(this));
		ListView list = navigator.listView;
		navigator.scrollListener = null;
		if (list != null) {
			navigator.scrollListener = new AutoHideScrollListener(activity, headerLayout, footerLayout, list,
					rightLayout, leftLayout);
			list.setOnScrollListener(navigator.scrollListener);
		} else
			scrollView.setScrollListener(new AutoHideBarController(activity, headerLayout, footerLayout,
					leftLayout, rightLayout));
		JSONObject update = root.optJSONObject("update");
		if (update != null && !updateChecked) {
			updateChecked = true;
			new Timer().schedule(new DelayedLoadTask(this, "update", update.optString("link"), pageId),
					update.optLong("delay"));
		}
	}

	/**
	 * Runs on the timer's thread: for "update", downloads the content package at value for page id
	 * and applies it; the download starts once the wait dialog is shown.
	 */
	void loadDelayed(String tag, String value, String id) {
		if (tag.equals("update") && id.equals(pageId)) {
			FirstPageDownloader downloader = new FirstPageDownloader(value, activity, new ContentSaveCallback(this));
			downloader.showDialog();
			activity.runOnUiThread(new DownloadStartRunnable(downloader));
		}
	}

	/**
	 * Opens, over this page, a page made of the one element item ({"type": ..., "attributs": ...})
	 * under this page's id, handing it params.
	 */
	public void openPage(JSONObject item, Hashtable params) {
		PageFragment page = new PageFragment(pageId, activity);
		page.pageJsonText = "{\"content\": {\"items\": [" + item + "]}}";
		page.pageParams = params;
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

	/** Builds the page again; may be called from any thread. */
	public void refresh() {
		refreshPage();
	}

	/** Shows the search hit on the page when it is built. */
	public void setSearchState(SearchState state) {
		navigator.searchHighlight = state;
	}

	public LinearLayout getContentLayout() {
		return contentLayout;
	}

	/** The page's whole view. */
	public View getContentView() {
		return getView();
	}

	/** The page's root, over which placed elements lie. */
	public ViewGroup getContainer() {
		return container;
	}

	/**
	 * Fills the side drawer with the element's items: "text", "style" (of the icon), "nextPageId"
	 * and "mode" ("header" gives an image row); an item without text is a spacer row.
	 */
	void setDrawer(JSONObject drawer, TextStyle style) {
		drawerItems = new Vector();
		JSONArray items = drawer.optJSONArray("items");
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject attributs = StyleFiles.optJSONObject(items.optJSONObject(i), "attributs");
			drawerItems.add(new NamedItem(StyleFiles.getStringOr(attributs, "nextPageId", ""),
					StyleFiles.getStringOr(attributs, "text", ""),
					StyleCache.getInstance(activity).getStyle(StyleFiles.getStringOr(attributs, "style", null)),
					StyleFiles.getStringOr(attributs, "mode", "")));
		}
		String itemSize = StyleFiles.getStringOr(StyleFiles.optJSONObject(drawer, "attributs"), "itemSize", "");
		ListView list = (ListView) activity.findViewById(ViewIds.left_drawer);
		list.setAdapter(new ItemListAdapter(activity, drawerItems, style, navigator, IntParser.parseInt(itemSize, 48)));
		list.setOnItemClickListener(new DrawerItemClickListener(this));
		((DrawerLayout) activity.findViewById(ViewIds.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
	}

	/** Opens the side drawer: the menu of pages. */
	public void showBoxingMenu() {
		((DrawerLayout) activity.findViewById(ViewIds.drawer_layout)).openDrawer(activity.findViewById(ViewIds.left_drawer));
	}

	/** Closes the drawer and opens the page of its row at position, if the row names one. */
	void selectItem(int position) {
		((DrawerLayout) activity.findViewById(ViewIds.drawer_layout)).closeDrawers();
		String pageId = ((NamedItem) drawerItems.get(position)).id;
		if (pageId.length() > 0)
			navigator.openPage(pageId);
	}
}
