package com.studio.data;

import android.content.ContentValues;
import android.content.Context;

import com.base.utils.storage.TableStore;

/**
 * The reminders to open a page, at most one per page.
 */
public final class DbHelper extends TableStore {

	private static DbHelper instance;
	private final Context app;

	private DbHelper(Context context) {
		super("Reminders", "id", new ReminderItem(), context);
		app = context.getApplicationContext();
	}

	/** The app's one table, opened on first use. */
	public static DbHelper getInstance(Context context) {
		if (instance == null || instance.app != context.getApplicationContext())
			instance = new DbHelper(context);
		return instance;
	}

	@Override
	protected final int fillValues(ContentValues cv, Object row) {
		ReminderItem item = (ReminderItem) row;
		cv.put("pageId", item.pageId);
		// Kept as text of the milliseconds, since the purge compares it with a quoted time.
		cv.put("showAttDate", String.valueOf(item.showAttDate));
		cv.put("message", item.message);
		return item.id;
	}

	public final void delete(int id) {
		delete("id=?", new String[] { String.valueOf(id) });
	}

	/** Sets the page's reminder to come due time milliseconds from now, in place of any it had. */
	public final void scheduleNotification(String pageId, long time, String message) {
		deleteRecord(pageId);
		ReminderItem item = new ReminderItem();
		item.pageId = pageId;
		item.showAttDate = System.currentTimeMillis() + time;
		item.message = message;
		insert(item);
	}

	/** Drops the page's reminder. */
	public final void deleteRecord(String pageId) {
		delete("pageId=?", new String[] { pageId });
	}
}
