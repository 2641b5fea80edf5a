package com.studio.data;

import android.database.Cursor;

import com.base.utils.storage.PendingItem;

/**
 * A stored library page or section: its key, the key of the section or page it is listed under,
 * and its JSON.
 */
public final class PageRecord extends PendingItem {
	public int id;
	public String key = "";
	public String parentKey;
	public String data;

	@Override
	public final PendingItem copy() {
		PageRecord record = new PageRecord();
		record.id = id;
		record.key = key;
		record.parentKey = parentKey;
		record.data = data;
		return record;
	}

	@Override
	public final String getColumns() {
		return "id,pageKey,parentKey,data";
	}

	@Override
	public final void readFrom(Cursor cursor) {
		id = cursor.getInt(0);
		key = cursor.getString(1);
		parentKey = cursor.getString(2);
		data = cursor.getString(3);
	}
}
