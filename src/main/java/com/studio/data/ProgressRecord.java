package com.studio.data;

import android.database.Cursor;

import com.base.utils.storage.PendingItem;

/**
 * Reading progress through the rows of one lesson list page: the row reached, when it was reached
 * and how often the row being read has been opened since.
 */
public final class ProgressRecord extends PendingItem {
	public int id;
	public String pageId;
	/** When the row was reached or first opened, in milliseconds; the next row's wait counts from it. */
	public long startTime;
	public int previousIndex;
	public int index;
	/** Times the row after index has been opened since progress reached index. */
	public int doneCount;
	/** 0 before any row is opened, 2 once the last row is, 1 otherwise. */
	public int status;
	public boolean finished;
	/** Whether the server has this state of the record. */
	public boolean reported;
	public String nextTitle;
	/** The part of the list read, as a fraction. */
	public String progressText;

	@Override
	public final PendingItem copy() {
		ProgressRecord record = new ProgressRecord();
		record.id = id;
		record.pageId = pageId;
		record.startTime = startTime;
		record.previousIndex = previousIndex;
		record.index = index;
		record.doneCount = doneCount;
		record.status = status;
		record.finished = finished;
		record.reported = reported;
		record.nextTitle = nextTitle;
		record.progressText = progressText;
		return record;
	}

	@Override
	public final String getColumns() {
		return "id,pageId,startTime,previousIndex,pageIndex,doneCount,status,finished,reported,nextTitle,progressText";
	}

	@Override
	public final void readFrom(Cursor cursor) {
		id = cursor.getInt(0);
		pageId = cursor.getString(1);
		startTime = cursor.getLong(2);
		previousIndex = cursor.getInt(3);
		index = cursor.getInt(4);
		doneCount = cursor.getInt(5);
		status = cursor.getInt(6);
		finished = cursor.getInt(7) != 0;
		reported = cursor.getInt(8) != 0;
		nextTitle = cursor.getString(9);
		progressText = cursor.getString(10);
	}
}
