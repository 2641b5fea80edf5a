package com.studio.components;

/**
 * A Runnable that refreshes the owning list's pinned section whenever it is run.
 */
final class PinnedSectionRefresher implements Runnable {
	final PinnedSectionListView listView;

	PinnedSectionRefresher(final PinnedSectionListView psl) {
		listView = psl;
	}

	public final void run() {
		listView.refreshPinnedSection();
	}
}
