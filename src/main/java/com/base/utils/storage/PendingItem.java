package com.base.utils.storage;

import android.database.Cursor;

/**
 * A row of a TableStore: it names its columns and reads them back from a cursor in that order.
 */
public abstract class PendingItem {

	/** A new row holding the same values. */
	public abstract PendingItem copy();

	/** The table's columns, comma-separated, in the order readFrom reads them. */
	public abstract String getColumns();

	public abstract void readFrom(Cursor cursor);
}
