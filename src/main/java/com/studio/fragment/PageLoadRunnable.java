package com.studio.fragment;

import org.json.JSONException;
import org.json.JSONObject;

import com.base.utils.number.IntParser;

final class PageLoadRunnable implements Runnable {

	final PageFragment owner;

	PageLoadRunnable(
			PageFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// All areas are cleared first so views from the previous build don't pile up.
		owner.headerLayout.removeAllViews();
		owner.footerLayout.removeAllViews();
		owner.contentLayout.removeAllViews();
		owner.leftLayout.removeAllViews();
		owner.rightLayout.removeAllViews();
		// A header that scrolling hid goes back in its box, where the new build's bars find it.
		if (owner.headerLayout.getParent() == null)
			owner.headerBox.addView(owner.headerLayout);

		int width = IntParser.pxToDp(
				owner.activity.getScreenWidth(), owner.activity);
		int height = IntParser.pxToDp(
				owner.activity.getScreenHeight(), owner.activity);
		String pageJsonString = owner.loadPageJson();
		JSONObject root = null;
		// A missing page file or unparseable page JSON leaves root null, and buildPage is called with null.
		try {
			root = new JSONObject(pageJsonString);
		} catch (JSONException | NullPointerException e) {
		}

		owner.buildPage(width, height, root);
	}
}
