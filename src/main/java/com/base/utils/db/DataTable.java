package com.base.utils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.utils.storage.PendingItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * One table of the app's data, kept in the database of the table's name. On first use that
 * database is copied from the bundled asset "<table>.db".
 */
public abstract class DataTable {

	private final String table;
	private final PendingItem prototype;
	private final SQLiteDatabase database;

	public DataTable(String table, String keyColumn, PendingItem prototype, Context context) {
		this.table = table;
		this.prototype = prototype;
		File file = context.getDatabasePath(table + ".db");
		if (!file.exists())
			copyAsset(context, table + ".db", file);
		database = SQLiteDatabase.openDatabase(file.getPath(), null,
				SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
	}

	private static void copyAsset(Context context, String name, File file) {
		try {
			file.getParentFile().mkdirs();
			InputStream in = context.getAssets().open(name);
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1)
				out.write(buffer, 0, read);
			out.close();
			in.close();
		} catch (IOException e) {
			file.delete();
		}
	}

	/**
	 * The rows that match the where clause, made by the prototype.
	 */
	public Vector query(String where) {
		Vector rows = new Vector();
		Cursor cursor = database.query(table, prototype.columns().split(","), where, null, null, null, null);
		while (cursor.moveToNext()) {
			PendingItem row = prototype.copy();
			row.read(cursor);
			rows.addElement(row);
		}
		cursor.close();
		return rows;
	}

	/**
	 * Puts the object's values to save into values and returns its key.
	 */
	protected abstract int fillValues(ContentValues values, Object object);
}
