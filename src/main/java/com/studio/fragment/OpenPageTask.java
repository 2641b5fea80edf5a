package com.studio.fragment;

/**
 * Opens a page over the current one, on the UI thread.
 */
final class OpenPageTask implements Runnable {

	final PageBuilder owner;

	private final String pageId;

	OpenPageTask(PageBuilder owner, String pageId) {
		this.owner = owner;
		this.pageId = pageId;
	}

	@Override
	public final void run() {
		owner.openPage(pageId);
	}
}
