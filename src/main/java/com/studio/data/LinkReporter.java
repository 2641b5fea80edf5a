package com.studio.data;

import android.content.ContentValues;
import android.content.Context;

import com.base.utils.device.ContextUtil;
import com.base.utils.storage.PendingItem;
import com.base.utils.storage.TableStore;
import com.studio.FirstPage;
import com.studio.download.BaseDownloader;
import com.studio.download.QueryParam;

import java.util.Vector;

/**
 * The reading progress of each lesson list page, and its reporting to the server together with
 * the quiz results.
 */
public final class LinkReporter extends TableStore {

	private static LinkReporter instance;
	/** Where progress is reported: the link last given to report. */
	private static String link = "";
	private final Context app;

	private LinkReporter(Context context) {
		super("Progress", "id", new ProgressRecord(), context);
		app = context.getApplicationContext();
	}

	/** The app's one table, opened on first use. */
	public static LinkReporter getInstance(Context context) {
		if (instance == null || instance.app != context.getApplicationContext())
			instance = new LinkReporter(context);
		return instance;
	}

	@Override
	protected final int fillValues(ContentValues cv, Object row) {
		ProgressRecord record = (ProgressRecord) row;
		cv.put("pageId", record.pageId);
		cv.put("startTime", record.startTime);
		cv.put("previousIndex", record.previousIndex);
		cv.put("pageIndex", record.index);
		cv.put("doneCount", record.doneCount);
		cv.put("status", record.status);
		cv.put("finished", record.finished ? 1 : 0);
		cv.put("reported", record.reported ? 1 : 0);
		cv.put("nextTitle", record.nextTitle);
		cv.put("progressText", record.progressText);
		return record.id;
	}

	/** The progress of the page, or null. */
	public final ProgressRecord findProgress(String pageId) {
		Vector records = query("pageId=?", new String[] { pageId });
		return records.isEmpty() ? null : (ProgressRecord) records.get(0);
	}

	/** Stores a new record and returns its id. */
	public final int insertProgress(ProgressRecord record) {
		return insert(record);
	}

	public final void updateProgress(ProgressRecord record) {
		update(record);
	}

	/** Notes one more opening of the row being read and stores the record. */
	public final void save(ProgressRecord record) {
		record.doneCount++;
		update(record);
	}

	/**
	 * Keeps link for sync and sends it, each on another thread, the progress and the quiz results
	 * it has not had yet; an empty link sends nothing.
	 */
	public static void report(String link, FirstPage page) {
		LinkReporter.link = link;
		for (Object row : getInstance(page).query("reported=0"))
			sync((ProgressRecord) row, page);
		for (Object row : TestRecordDao.getInstance(page).query("synced=0")) {
			TestRecord record = (TestRecord) row;
			Vector<QueryParam> params = new Vector<QueryParam>();
			params.add(new QueryParam("indexId", String.valueOf(record.indexId)));
			params.add(new QueryParam("status", String.valueOf(record.status)));
			params.add(new QueryParam("answers", String.valueOf(record.answers)));
			post(params, record.copy(), page);
		}
	}

	/** Sends the record to the link last reported to, on another thread. */
	public static void sync(ProgressRecord record, FirstPage page) {
		Vector<QueryParam> params = new Vector<QueryParam>();
		params.add(new QueryParam("pageId", String.valueOf(record.pageId)));
		params.add(new QueryParam("index", String.valueOf(record.index)));
		params.add(new QueryParam("status", String.valueOf(record.status)));
		params.add(new QueryParam("progress", String.valueOf(record.progressText)));
		params.add(new QueryParam("nextTitle", String.valueOf(record.nextTitle)));
		post(params, record.copy(), page);
	}

	private static void post(Vector<QueryParam> params, PendingItem sent, FirstPage page) {
		if (link.length() == 0)
			return;
		params.add(new QueryParam("did", String.valueOf(ContextUtil.getDeviceId(page))));
		new BaseDownloader(link, 1, page, new ReportResponseListener(sent, page), params).start();
	}
}
