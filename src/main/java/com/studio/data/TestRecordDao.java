/*
 * Keeps quiz results in the table "TestRecords", keyed by "id", through a shared instance.
 * fillValues maps each TestRecord field to its column and returns the id that picks the row.
 * findByIndexId finds a quiz's result by the IndexID of its lesson row.
 */
package com.studio.data;

import android.content.ContentValues;
import android.content.Context;

import com.base.utils.storage.TableStore;

import java.util.Vector;

/**
 * The saved quiz results, one per quiz.
 */
public final class TestRecordDao extends TableStore {

	private static TestRecordDao instance;
	private final Context app;

	private TestRecordDao(Context context) {
		super("TestRecords", "id", new TestRecord(), context);
		app = context.getApplicationContext();
	}

	/** The app's one table, opened on first use. */
	public static TestRecordDao getInstance(Context context) {
		// A call with another application context replaces the instance; the contexts are compared
		// by reference.
		if (instance == null || instance.app != context.getApplicationContext())
			instance = new TestRecordDao(context);
		return instance;
	}

	@Override
	protected final int fillValues(ContentValues cv, Object row) {
		TestRecord record = (TestRecord) row;
		cv.put("status", record.status);
		cv.put("indexes", record.indexes);
		cv.put("answers", record.answers);
		cv.put("indexId", record.indexId);
		cv.put("timestamp", record.timestamp);
		// Stored as 1 or 0; TestRecord.readFrom reads any non-zero value back as true.
		cv.put("synced", record.synced ? 1 : 0);
		cv.put("failCount", record.failCount);
		return record.id;
	}

	/** The result of the quiz with that IndexID, or null. */
	public final TestRecord findByIndexId(String indexId) {
		Vector records = query("indexId=?", new String[] { indexId });
		// When several rows share the IndexID, only the first returned is used.
		return records.isEmpty() ? null : (TestRecord) records.get(0);
	}

	public final void delete(int id) {
		delete("id=?", new String[] { String.valueOf(id) });
	}
}
