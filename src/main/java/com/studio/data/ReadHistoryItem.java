package com.studio.data;

import android.database.Cursor;

import com.base.utils.storage.PendingItem;

/**
 * Row of the ReadHistory table: a page that was read and how far down its list.
 */
public final class ReadHistoryItem extends PendingItem {
	public int id;
	public String pageId;
	public String title;
	/** Pixels the page's list was scrolled down when the page was left. */
	public int lastReadScrollType;
	/** Place in the continue-reading list, the column orderIndex. */
	public int position;
	/** When the page was last left, in milliseconds. */
	public long readTime;

	@Override
	public final PendingItem copy() {
		ReadHistoryItem item = new ReadHistoryItem();
		item.id = id;
		item.pageId = pageId;
		item.title = title;
		item.lastReadScrollType = lastReadScrollType;
		item.position = position;
		item.readTime = readTime;
		return item;
	}

	@Override
	public final String getColumns() {
		return "id,pageId,title,lastReadScrollType,orderIndex,readTime";
	}

	@Override
	public final void readFrom(Cursor cursor) {
		id = cursor.getInt(0);
		pageId = cursor.getString(1);
		title = cursor.getString(2);
		lastReadScrollType = cursor.getInt(3);
		position = cursor.getInt(4);
		readTime = cursor.getLong(5);
	}
}
