package com.studio.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.base.element.view.LockableScrollView;
import com.studio.FirstPage;
import com.studio.LayoutIds;
import com.studio.ViewIds;
import com.studio.components.AutoHideBarController;
import com.studio.components.AutoHideScrollListener;
import com.studio.media.StyleFiles;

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
	public final PageBuilder navigator;
	LinearLayout headerLayout;
	LinearLayout footerLayout;
	LinearLayout contentLayout;
	/** Side panels over the content, hidden with the bars. */
	LinearLayout leftLayout;
	LinearLayout rightLayout;
	LockableScrollView scrollView;
	View backButton;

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
		leftLayout = (LinearLayout) view.findViewById(ViewIds.llLeft);
		rightLayout = (LinearLayout) view.findViewById(ViewIds.llRight);
		scrollView = (LockableScrollView) view.findViewById(ViewIds.svMain);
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
	 * Builds the page's views; a page whose JSON could not be read stays empty. The bars hide as
	 * the page's list scrolls on, or without a list as the page itself does.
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
	}

	/** Builds the page again from its JSON. */
	public void reload() {
		new PageLoadRunnable(this).run();
	}

	public LinearLayout getContentLayout() {
		return contentLayout;
	}
}
