package com.studio.data;

import android.database.Cursor;

import com.base.utils.storage.PendingItem;

/**
 * A reminder to open a page: when it is due and its text.
 */
public final class ReminderItem extends PendingItem {
	public int id;
	public String pageId;
	/** When it is due, in milliseconds. */
	public long showAttDate;
	public String message;

	@Override
	public final PendingItem copy() {
		ReminderItem item = new ReminderItem();
		item.id = id;
		item.pageId = pageId;
		item.showAttDate = showAttDate;
		item.message = message;
		return item;
	}

	@Override
	public final String getColumns() {
		return "id,pageId,showAttDate,message";
	}

	@Override
	public final void readFrom(Cursor cursor) {
		id = cursor.getInt(0);
		pageId = cursor.getString(1);
		showAttDate = cursor.getLong(2);
		message = cursor.getString(3);
	}
}
