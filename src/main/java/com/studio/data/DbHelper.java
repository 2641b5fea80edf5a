package com.studio.data;

import android.content.ContentValues;
import android.content.Context;

import com.base.utils.storage.TableStore;

/**
 * Table of the reminders the app keeps. One shared instance exists per process.
 */
public final class DbHelper extends TableStore {
	private static DbHelper instance;

	private DbHelper(Context context) {
		super("Reminders", "id", new ReminderItem(), context);
	}

	/**
	 * The first call creates the table. Later calls reuse it and ignore their context.
	 */
	public static DbHelper getInstance(Context context) {
		if (instance == null) instance = new DbHelper(context);
		return instance;
	}

	@Override
	protected final int fillValues(ContentValues cv, Object obj) {
		ReminderItem item = (ReminderItem) obj;
		// Kept as text of the milliseconds, since the purge compares it with a quoted time.
		cv.put("showAttDate", String.valueOf(item.showAttDate));
		return item.id;
	}

	public final void delete(int id) {
		delete("id=?", new String[] { String.valueOf(id) });
	}
}
