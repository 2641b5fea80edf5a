/*
 * Keeps the user's favourites as FavoriteItem rows in the Favorites table through TableStore:
 * fillValues maps each field to its column, including position to orderIndex. Favourites are found
 * or removed either by the favourite button's key or by rowId.
 */
package com.studio.data;

import android.content.ContentValues;
import android.content.Context;

import com.base.utils.storage.PendingItem;
import com.base.utils.storage.TableStore;

import java.util.Vector;

/**
 * Table of the user's favourites. One shared instance exists per process.
 */
public final class FavoriteStore extends TableStore {
	private static FavoriteStore instance;

	private FavoriteStore(Context context) {
		super("Favorites", "rowId", new FavoriteItem(), context);
	}

	public static FavoriteStore getInstance(Context context) {
		// Only the first call's context reaches the store; later calls get the same instance
		// whatever context they pass.
		if (instance == null) instance = new FavoriteStore(context);
		return instance;
	}

	@Override
	protected final int fillValues(ContentValues cv, Object obj) {
		FavoriteItem item = (FavoriteItem) obj;
		cv.put("id", item.id);
		cv.put("title", item.title);
		cv.put("date", item.date);
		cv.put("pageId", item.pageId);
		cv.put("orderIndex", item.position);
		// Returns rowId, the column this store names as its key in the constructor.
		return item.rowId;
	}

	/** The favourite with that key, or null. */
	public final PendingItem find(String id) {
		Vector rows = query("id=?", new String[] { id }, null);
		// If several rows share the key, the first one returned wins, and no sort order is
		// requested.
		return rows.isEmpty() ? null : (PendingItem) rows.elementAt(0);
	}

	public final void remove(String id) {
		// Deletes every row carrying that key, not just one.
		delete("id=?", new String[] { id });
	}

	public final void remove(int rowId) {
		delete("rowId=?", new String[] { String.valueOf(rowId) });
	}
}
