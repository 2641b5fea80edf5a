package com.base.utils.storage;

import android.database.Cursor;

/**
 * One row of a table; the prototype given to a DataTable makes the rows it reads.
 */
public abstract class PendingItem {

	/** A new row of the same kind. */
	public abstract PendingItem copy();

	/** Fills the row from the cursor's columns, in the order columns() names them. */
	public abstract void read(Cursor cursor);

	/** The columns to read, comma separated. */
	public abstract String columns();
}
