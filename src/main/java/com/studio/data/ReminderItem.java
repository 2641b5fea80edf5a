package com.studio.data;

import android.database.Cursor;

import com.base.utils.storage.PendingItem;

/**
 * Row of the Reminders table: a reminder and when it is due.
 */
public final class ReminderItem extends PendingItem {
	public int id;
	/** When the reminder is due, in milliseconds. */
	public long showAttDate;

	@Override
	public final PendingItem copy() {
		ReminderItem item = new ReminderItem();
		item.id = id;
		item.showAttDate = showAttDate;
		return item;
	}

	@Override
	public final String getColumns() {
		return "id,showAttDate";
	}

	@Override
	public final void readFrom(Cursor cursor) {
		id = cursor.getInt(0);
		showAttDate = cursor.getLong(1);
	}
}
