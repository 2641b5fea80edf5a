/*
 * Refreshes the owning list's pinned section whenever the adapter's data changes or is
 * invalidated, so the pinned header matches the new rows.
 */
package com.studio.components;

import android.database.DataSetObserver;

final class PinnedSectionDataObserver extends DataSetObserver {
	final PinnedSectionListView listView;

	PinnedSectionDataObserver(final PinnedSectionListView psl) {
		listView = psl;
	}

	public final void onInvalidated() {
		listView.refreshPinnedSection();
	}

	public final void onChanged() {
		listView.refreshPinnedSection();
	}
}
