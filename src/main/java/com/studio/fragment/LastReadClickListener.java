/*
 * Opens the most recently read page. It takes the first entry of the read history and builds a
 * PageFragment for that entry's page id with its saved scroll type. With no history or an empty
 * page id, it shows a not-saved message instead.
 */
package com.studio.fragment;

import android.view.View;

import com.studio.StringIds;
import com.studio.data.ReadHistoryItem;
import com.studio.data.ReadHistoryStore;

import java.util.Vector;

final class LastReadClickListener implements	View.OnClickListener {

	final PageBuilder owner;
	
	LastReadClickListener(PageBuilder owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {

		Vector<ReadHistoryItem> history = ReadHistoryStore.getInstance(
				owner.activity).getItems("");
		ReadHistoryItem item = null;
		String lastRead = "";
		if (history != null
				&& history.size() > 0) {
			item = history.elementAt(0);
			lastRead = item.pageId;
		}

		if (lastRead != null
				&& lastRead.length() > 0) {
			PageFragment pageFragment = new PageFragment(
					lastRead,
					owner.activity);
			// item is non-null here, because a non-empty lastRead can only come from a history
			// entry.
			pageFragment.navigator.lastReadScrollType = item
					.lastReadScrollType;
			owner.activity.openFragment(pageFragment);
		} else {
			owner.activity.showMessage(owner.activity
					.getString(StringIds.last_read_not_saved));
		}
	}

}
