package com.studio.data;

import android.database.Cursor;

import com.base.utils.storage.PendingItem;

/**
 * Row of the Favorites table: a page the user marked.
 */
public final class FavoriteItem extends PendingItem {
	public int rowId;
	/** The key the favourite button gave it. */
	public String id;
	public String title;
	public String date;
	/** The page the favourite opens. */
	public String pageId;
	/** Place in the favourites list, the column orderIndex. */
	public int position;

	@Override
	public final PendingItem copy() {
		FavoriteItem item = new FavoriteItem();
		item.rowId = rowId;
		item.id = id;
		item.title = title;
		item.date = date;
		item.pageId = pageId;
		item.position = position;
		return item;
	}

	@Override
	public final String getColumns() {
		return "rowId,id,title,date,pageId,orderIndex";
	}

	@Override
	public final void readFrom(Cursor cursor) {
		rowId = cursor.getInt(0);
		id = cursor.getString(1);
		title = cursor.getString(2);
		date = cursor.getString(3);
		pageId = cursor.getString(4);
		position = cursor.getInt(5);
	}
}
