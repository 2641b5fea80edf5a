/*
 * Holds one row of the search table. readFrom fills the fields by column position in the order
 * getColumns lists, and copy returns a new record holding the same four values.
 */
package com.studio.data;

import android.database.Cursor;

import com.base.utils.storage.PendingItem;

public final class SearchRecord extends PendingItem {
	/**
	 * These prefixes are public and not final, so an assignment elsewhere changes the fieldKey
	 * that SearchTable builds for every later record.
	 */
	public static String textPrefix = "T";
	public static String chapterPrefix = "C";
	public static final String DOWNLOAD_PREFIX = "download:";
	
	public int rowId;
	public String searchId;
	public String fieldKey;
	
	public String title;

	@Override
	public final PendingItem copy() {
		SearchRecord record = new SearchRecord();
		record.rowId = rowId;
		record.searchId = searchId;
		record.fieldKey = fieldKey;
		record.title=this.title;
		return record;
	}

	@Override
	public final String getColumns() {
		return "id,SearchId,fieldKey,title";
	}

	@Override
	public final void readFrom(Cursor cursor) {
		rowId = cursor.getInt(0);
		searchId = cursor.getString(1);
		fieldKey = cursor.getString(2);
		title = cursor.getString(3);
		
	}
}
