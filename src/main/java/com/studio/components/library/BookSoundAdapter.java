/*
 * Adapts the download list view's items to a ListView with two row types: section headers and
 * ordinary rows. Headers are type 1, which counts as pinned, and cannot be tapped. The count, the
 * row type and the row view all come from the list view, so the adapter keeps no data of its own.
 */
package com.studio.components.library;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.studio.components.PinnedSectionAdapter;

final class BookSoundAdapter extends ArrayAdapter implements PinnedSectionAdapter {
	final BookSoundDownloadListView listView;

	public BookSoundAdapter(BookSoundDownloadListView bookSoundDownloadListview) {
		super(bookSoundDownloadListview.activity, android.R.layout.simple_list_item_1);
		listView = bookSoundDownloadListview;
	}

	@Override
	public final boolean isItemPinned(int viewType) {
		return viewType > 0;
	}

	@Override
	public final int getCount() {
		return listView.items.size();
	}

	@Override
	public final int getItemViewType(int position) {
		return listView.isSectionAt(position) ? 1 : 0;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		// Ignores the recycled view and has the list view build a new row on every call.
		return listView.createItemView(position);
	}

	@Override
	public final int getViewTypeCount() {
		return 2;
	}

	@Override
	public final boolean isEnabled(int position) {
		return !listView.isSectionAt(position);
	}
}
