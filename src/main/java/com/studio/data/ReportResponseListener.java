/*
 * Handles the server's reply to a sent progress record or quiz result. On a reply with a result,
 * it reloads the stored copy and marks it sent only while it still matches what was sent, so
 * changes made during the request stay unsent.
 */
package com.studio.data;

import android.content.Context;

import com.base.network.HttpResponse;
import com.studio.download.ResponseListener;

/**
 * Marks a sent progress record or quiz result as had by the server, unless it has changed since.
 */
final class ReportResponseListener implements ResponseListener {
	private final Object sent;
	private final Context context;

	ReportResponseListener(Object sent, Context context) {
		this.sent = sent;
		this.context = context;
	}

	@Override
	public final void onRequestComplete(HttpResponse response, String result) {
		// Closed before the result check, so a failed request closes it too.
		response.close();
		if (result == null)
			return;
		if (sent instanceof ProgressRecord) {
			LinkReporter reporter = LinkReporter.getInstance(context);
			ProgressRecord stored = reporter.findProgress(((ProgressRecord) sent).pageId);
			// Same row and open count: a record that moved on since sending keeps reported false.
			if (stored != null && stored.index == ((ProgressRecord) sent).index
					&& stored.doneCount == ((ProgressRecord) sent).doneCount) {
				stored.reported = true;
				reporter.updateProgress(stored);
			}
		} else {
			// Anything not a ProgressRecord is cast to TestRecord; saving again changes timestamp,
			// which stops the mark.
			TestRecordDao dao = TestRecordDao.getInstance(context);
			TestRecord stored = dao.findByIndexId(((TestRecord) sent).indexId);
			if (stored != null && stored.timestamp == ((TestRecord) sent).timestamp) {
				stored.synced = true;
				dao.update(stored);
			}
		}
	}
}
