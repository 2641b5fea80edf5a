package com.base.utils.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Vector;

/**
 * One SQLite table of the app's database, whose rows are read into copies of a prototype row. The
 * table is made on first use, with the prototype's columns and the id column as its key.
 */
public abstract class TableStore {

	private static final String DATABASE = "studio.db";

	private final String tableName;
	private final String idColumn;
	private final PendingItem prototype;
	private final SQLiteDatabase database;

	protected TableStore(String table, String idColumn, PendingItem prototype, Context context) {
		tableName = table;
		this.idColumn = idColumn;
		this.prototype = prototype;
		database = context.openOrCreateDatabase(DATABASE, Context.MODE_PRIVATE, null);
		StringBuilder columns = new StringBuilder();
		for (String column : prototype.getColumns().split(",")) {
			if (columns.length() > 0)
				columns.append(',');
			columns.append(column).append(column.equals(idColumn) ? " INTEGER PRIMARY KEY AUTOINCREMENT" : "");
		}
		database.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + columns + ")");
	}

	/** Puts the row's values, all but its id, into cv and returns its id. */
	protected abstract int fillValues(ContentValues cv, Object row);

	/** The rows that meet the SQL condition, which may end with "limit ...". */
	public Vector query(String where) {
		Vector rows = new Vector();
		Cursor cursor = database.rawQuery("SELECT " + prototype.getColumns() + " FROM " + tableName + " WHERE " + where, null);
		while (cursor.moveToNext()) {
			PendingItem row = prototype.copy();
			row.readFrom(cursor);
			rows.add(row);
		}
		cursor.close();
		return rows;
	}

	public void insert(PendingItem row) {
		ContentValues values = new ContentValues();
		fillValues(values, row);
		database.insert(tableName, null, values);
	}

	/** Writes the row's values over the row with its id. */
	public void update(PendingItem row) {
		ContentValues values = new ContentValues();
		int id = fillValues(values, row);
		database.update(tableName, values, idColumn + "=?", new String[] { String.valueOf(id) });
	}

	public void execute(String sql) {
		database.execSQL(sql);
	}

	/** The rows that meet the SQL condition, its ? marks taking args in order. */
	public Vector query(String where, String[] args) {
		Vector rows = new Vector();
		Cursor cursor = database.rawQuery("SELECT " + prototype.getColumns() + " FROM " + tableName + " WHERE " + where, args);
		while (cursor.moveToNext()) {
			PendingItem row = prototype.copy();
			row.readFrom(cursor);
			rows.add(row);
		}
		cursor.close();
		return rows;
	}

	/** Deletes the rows that meet the SQL condition, its ? marks taking args in order. */
	public void delete(String where, String[] args) {
		database.delete(tableName, where, args);
	}
}
