package com.studio.data;

import android.content.ContentValues;
import android.content.Context;

import com.base.utils.storage.TableStore;

import java.util.Vector;

/**
 * The library's stored pages: sections under a page's key, the pages of a section under the
 * section's key.
 */
public final class BookStore extends TableStore {

	private static BookStore instance;
	private final Context app;

	private BookStore(Context context) {
		super("Books", "id", new PageRecord(), context);
		app = context.getApplicationContext();
	}

	/** The app's one store, opened on first use. */
	public static BookStore getInstance(Context context) {
		if (instance == null || instance.app != context.getApplicationContext())
			instance = new BookStore(context);
		return instance;
	}

	@Override
	protected final int fillValues(ContentValues cv, Object row) {
		PageRecord record = (PageRecord) row;
		cv.put("pageKey", record.key);
		cv.put("parentKey", record.parentKey);
		cv.put("data", record.data);
		return record.id;
	}

	/**
	 * The records under parentKey in the order they were stored, each followed by the records
	 * under its own key.
	 */
	public final Vector getByParent(String parentKey) {
		Vector records = new Vector();
		for (Object row : query("parentKey=?", new String[] { parentKey })) {
			records.add(row);
			if (((PageRecord) row).key.length() > 0)
				records.addAll(getByParent(((PageRecord) row).key));
		}
		return records;
	}

	/** The record of that key, or null. */
	public final PageRecord findByKey(String key) {
		Vector records = query("pageKey=?", new String[] { key });
		return records.isEmpty() ? null : (PageRecord) records.get(0);
	}

	/** Stores the record in place of the one with its key, if there is one. */
	public final void save(PageRecord record) {
		PageRecord old = findByKey(record.key);
		if (old == null) {
			insert(record);
		} else {
			record.id = old.id;
			update(record);
		}
	}

	/** Removes the record of that key and the records under it. */
	public final void delete(String key) {
		delete("pageKey=? OR parentKey=?", new String[] { key, key });
	}
}
