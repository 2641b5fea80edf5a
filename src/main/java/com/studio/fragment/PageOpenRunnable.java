package com.studio.fragment;

import java.util.Hashtable;

/**
 * Opens the page over the builder's page, with the params it is to be opened with.
 */
final class PageOpenRunnable implements Runnable {

	final PageBuilder owner;
	private final String pageId;
	private final Hashtable params;

	PageOpenRunnable(PageBuilder owner, String pageId, Hashtable params) {
		this.owner = owner;
		this.pageId = pageId;
		this.params = params;
	}

	@Override
	public final void run() {
		PageFragment page = new PageFragment(pageId, owner.activity);
		page.pageParams = params;
		owner.firstPage.showFragment(page);
	}
}
