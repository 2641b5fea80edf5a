package com.studio.data;

import android.content.ContentValues;
import android.content.Context;

import com.base.utils.storage.TableStore;

import java.util.Vector;

/**
 * Table of the pages read, one entry per page. One shared instance exists per process.
 */
public final class ReadHistoryStore extends TableStore {
	private static ReadHistoryStore instance;

	private ReadHistoryStore(Context context) {
		super("ReadHistory", "id", new ReadHistoryItem(), context);
	}

	/**
	 * The first call creates the table. Later calls reuse it and ignore their context.
	 */
	public static ReadHistoryStore getInstance(Context context) {
		if (instance == null) instance = new ReadHistoryStore(context);
		return instance;
	}

	@Override
	protected final int fillValues(ContentValues cv, Object obj) {
		ReadHistoryItem item = (ReadHistoryItem) obj;
		cv.put("pageId", item.pageId);
		cv.put("title", item.title);
		cv.put("lastReadScrollType", item.lastReadScrollType);
		cv.put("orderIndex", item.position);
		cv.put("readTime", item.readTime);
		return item.id;
	}

	/** The entries that meet the SQL condition ("" for all), the one read last first. */
	public final Vector getItems(String where) {
		return query(where, "readTime DESC");
	}

	public final void delete(int id) {
		delete("id=?", new String[] { String.valueOf(id) });
	}

	/** Notes that the page was just read down to scroll: its entry is updated, or added. */
	public final void remember(String pageId, String title, int scroll) {
		Vector rows = query("pageId=?", new String[] { pageId }, null);
		ReadHistoryItem item = rows.isEmpty() ? new ReadHistoryItem() : (ReadHistoryItem) rows.elementAt(0);
		item.pageId = pageId;
		item.title = title;
		item.lastReadScrollType = scroll;
		item.readTime = System.currentTimeMillis();
		if (rows.isEmpty())
			insert(item);
		else
			update(item);
	}
}
