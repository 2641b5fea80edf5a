package com.studio.data;

import android.database.Cursor;

import com.base.utils.storage.PendingItem;

/**
 * The saved result of one quiz: the questions shown and the choices made, as comma-separated
 * numbers in the order shown.
 */
public final class TestRecord extends PendingItem {
	public int id;
	/** 0 failed, 1 passed. */
	public int status;
	public String indexes;
	public String answers;
	/** The quiz's IndexID, which is the key of its row in the lesson list. */
	public String indexId;
	/** When it was saved, in milliseconds. */
	public long timestamp;
	/** Whether the server has this result. */
	public boolean synced;
	/** Failed attempts since the quiz was last reset. */
	public int failCount;

	@Override
	public final PendingItem copy() {
		TestRecord record = new TestRecord();
		record.id = id;
		record.status = status;
		record.indexes = indexes;
		record.answers = answers;
		record.indexId = indexId;
		record.timestamp = timestamp;
		record.synced = synced;
		record.failCount = failCount;
		return record;
	}

	@Override
	public final String getColumns() {
		return "id,status,indexes,answers,indexId,timestamp,synced,failCount";
	}

	@Override
	public final void readFrom(Cursor cursor) {
		id = cursor.getInt(0);
		status = cursor.getInt(1);
		indexes = cursor.getString(2);
		answers = cursor.getString(3);
		indexId = cursor.getString(4);
		timestamp = cursor.getLong(5);
		synced = cursor.getInt(6) != 0;
		failCount = cursor.getInt(7);
	}
}
