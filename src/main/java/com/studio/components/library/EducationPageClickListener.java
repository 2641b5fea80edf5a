/*
 * Handles a tap on a page row of an education book list, but only when the current item's second
 * value is zero or less; otherwise the tap does nothing. It updates the reading progress and saves
 * it, then schedules a notification for the next page when needed. It then deletes the tapped
 * page's record, syncs the progress and opens that page.
 */
package com.studio.components.library;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.base.utils.number.IntParser;
import com.studio.StringIds;
import com.studio.data.DbHelper;
import com.studio.data.LinkReporter;
import com.studio.media.StyleFiles;

final class EducationPageClickListener implements View.OnClickListener {
	final EducationBookListView listView;

	private final int position;

	EducationPageClickListener(
			EducationBookListView educationBookListview, int position) {
		listView = educationBookListview;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		JSONObject attributes = null;
		// resolveCurrentItem returns an array whose index 1 holds a Long, and a positive value
		// makes the tap do nothing.
		if ((Long) this.listView.resolveCurrentItem()[1] <= 0L) {
			// The start time is set only while the status is still 0, so later taps keep the first
			// start time.
			if (this.listView.progress.status == 0) {
				this.listView.progress.startTime = System
						.currentTimeMillis();
			}
			// Tapping the last row sets status 2 and any other row sets status 1; with 5 items,
			// position 4 gives 2.
			if (this.position + 1 == this.listView.items.length()) {
				this.listView.progress.status = 2;
			} else {
				this.listView.progress.status = 1;
			}
			LinkReporter linkReporter = LinkReporter
					.getInstance(this.listView.page);
			this.listView.updateProgressText(this.position);
			this.listView.progress.reported = false;
			this.listView.updateTitle();
			linkReporter.save(this.listView.progress);
			// The view's tag text is the page id, used both to delete the record and to open the
			// page.
			String pageTag = view.getTag().toString();
			int next = this.position + 1;
			if (this.listView.items.length() > next) {
				JSONObject page;
				try {
					page = this.listView.items.getJSONObject(next);
				} catch (JSONException e) {
					e.printStackTrace();
					page = null;
				}
				try {
					if (page != null)
						attributes = page.getJSONObject("attributs");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				String nextPageId = "";
				try {
					if (attributes != null)
						nextPageId = attributes.getString("nextPageId");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// pages whose id starts with "ts" get a timed notification
				if (nextPageId.startsWith("ts")) {
					// activeTime is read as text and parsed to a long, with "" used when the key
					// is absent.
					long activeTime = IntParser.parseLong(StyleFiles
							.getStringOr(attributes, "activeTime", ""));
					DbHelper.getInstance(this.listView.page)
							.scheduleNotification(nextPageId, activeTime,
									this.listView.page.getString(
											StringIds.msg_test_notification));
				}
			}
			DbHelper.getInstance(this.listView.page)
					.deleteRecord(pageTag);
			LinkReporter.sync(this.listView.progress,
					this.listView.page);
			this.listView.fragmentHost.openPage(pageTag);
			this.listView.fragmentHost.getHost().refresh();
		}
	}
}
