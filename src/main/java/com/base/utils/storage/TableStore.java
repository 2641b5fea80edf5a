package com.base.utils.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * One SQLite table, whose rows are read into copies of a prototype row. A table the app ships as
 * the asset "<table>.db" is copied from it on first use; any other is made in the app's database on
 * first use, with the prototype's columns and the id column as its key.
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
		database = context.openOrCreateDatabase(copyAsset(context, table + ".db") ? table + ".db" : DATABASE,
				Context.MODE_PRIVATE, null);
		StringBuilder columns = new StringBuilder();
		for (String column : prototype.getColumns().split(",")) {
			if (columns.length() > 0)
				columns.append(',');
			columns.append(column).append(column.equals(idColumn) ? " INTEGER PRIMARY KEY AUTOINCREMENT" : "");
		}
		database.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + columns + ")");
	}

	/**
	 * Copies the asset of that name to the database folder unless it is there; false when the app
	 * ships no such asset.
	 */
	private static boolean copyAsset(Context context, String name) {
		File file = context.getDatabasePath(name);
		if (file.exists())
			return true;
		try {
			InputStream in = context.getAssets().open(name);
			file.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1)
				out.write(buffer, 0, read);
			out.close();
			in.close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** Puts the row's values, all but its id, into cv and returns its id. */
	protected abstract int fillValues(ContentValues cv, Object row);

	/** The rows that meet the SQL condition, which may end with "limit ...". */
	public Vector query(String where) {
		return read(database.rawQuery("SELECT " + prototype.getColumns() + " FROM " + tableName + " WHERE " + where, null));
	}

	/** The cursor's rows, each read into a copy of the prototype; closes the cursor. */
	private Vector read(Cursor cursor) {
		Vector rows = new Vector();
		while (cursor.moveToNext()) {
			PendingItem row = prototype.copy();
			row.readFrom(cursor);
			rows.add(row);
		}
		cursor.close();
		return rows;
	}

	/** Adds the row and returns the id it was given. */
	public int insert(PendingItem row) {
		ContentValues values = new ContentValues();
		fillValues(values, row);
		return (int) database.insert(tableName, null, values);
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
		return query(where, args, null);
	}

	/** The rows that meet the SQL condition ("" for all), in the order of orderBy. */
	public Vector query(String where, String orderBy) {
		return query(where.length() > 0 ? where : null, null, orderBy);
	}

	/**
	 * The rows that meet the condition, whose ? marks take the values in turn, in the order of
	 * orderBy (null for any order).
	 */
	public Vector query(String where, String[] values, String orderBy) {
		return read(database.query(tableName, prototype.getColumns().split(","), where, values, null, null, orderBy));
	}

	/** Deletes the rows that meet the condition, whose ? marks take the values in turn. */
	public void delete(String where, String[] values) {
		database.delete(tableName, where, values);
	}

	/** Same as query. */
	public Vector search(String where) {
		return query(where);
	}

	/** The rows that meet the SQL condition (all rows when it is empty), sorted by orderBy. */
	public Vector findAll(String where, String orderBy) {
		return query(where, orderBy);
	}
}
