package com.studio.data;

import android.content.ContentValues;
import android.content.Context;

import com.base.utils.storage.TableStore;
import com.studio.media.StyleFiles;

import java.util.Vector;

/**
 * Table of saved searches. One shared instance exists per process.
 */
public final class SearchTable extends TableStore {
	private static SearchTable instance;
	
	private SearchTable(Context context) {
		super("Searchs", "id", new SearchRecord(), context);
	}
	
	/**
	 * The first call creates the table. Later calls reuse it and ignore their context.
	 */
	public static SearchTable getInstance(Context context) {
		if (instance == null) instance = new SearchTable(context);
		return instance;
	}
	
	@Override
	protected final int fillValues(ContentValues cv, Object obj) {
		SearchRecord s = (SearchRecord) obj;
		cv.put("fieldKey", s.fieldKey);
		cv.put("SearchId", s.searchId);
		cv.put("title", s.title);
		// Returns the record's row id alongside the filled values.
		return s.rowId;
	}
	
	/**
	 * For each ".sto" path, points a search at the downloaded file. An existing row gets the
	 * download prefix and a new title. Otherwise a new row is added.
	 */
	public final void importDownloads(Vector downloadFiles, Context context, int libraryId) {
		for (Object object: downloadFiles) {
			String path = (String) object;
			if (path.endsWith(".sto")) {
				// Takes the text between the last "/" and the last ".", so "/x/12_3.sto" gives
				// "/12_3" and then "12_3". The path must contain a "/".
				String id = path.substring(path.lastIndexOf("/"), path.lastIndexOf("."));
				id = id.replace(".", "");
				id = id.replace("/", "");
				
				// quotes are doubled so the id stays a literal inside the SQL condition
				String escapedId = id.replace("'", "''");
				Vector records = query("(SearchId='" + escapedId + "') OR (SearchId='" +
					SearchRecord.DOWNLOAD_PREFIX + escapedId + "')");
				if ((records != null) && (records.size() > 0)) {
					// Only the first matching row is updated, even if both the bare and the
					// prefixed id exist.
					SearchRecord record = (SearchRecord) records.elementAt(0);
					if (!record.searchId.startsWith(SearchRecord.DOWNLOAD_PREFIX)) {
						record.searchId = SearchRecord.DOWNLOAD_PREFIX + id;	
					}
					record.title = resolveTitle(id, context);
					
					update(record);
				}
				else {
					SearchRecord record = new SearchRecord();
					record.searchId = SearchRecord.DOWNLOAD_PREFIX + id;
					record.title = resolveTitle(id, context);
					// An id with "_" after its first character gets the chapter prefix, otherwise
					// the text prefix. With library id 12, "4_1" gives "C12".
					record.fieldKey = (id.indexOf("_") > 0 ? SearchRecord.chapterPrefix : SearchRecord.textPrefix) + libraryId;
					insert(record);
				}
			}
		}
	}	
	
	private static String resolveTitle(String guid, Context context) {
		// The title is the whole text of the downloaded file.
		return StyleFiles.readFileText(guid + ".sto",context);
	}
	
	public final void deleteSearch(String searchId){
		// Removes the id and its "_" parts: "12" removes "12" and "12_1" but not "123". In LIKE, "\"
		// keeps "_" and "%" literal. A null id becomes "null".
		String id = String.valueOf(searchId);
		String like = id.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "\\_%";
		delete("SearchId = ? OR SearchId = ? OR SearchId LIKE ? ESCAPE '\\' OR SearchId LIKE ? ESCAPE '\\'",
				new String[] {id, SearchRecord.DOWNLOAD_PREFIX + id, SearchRecord.DOWNLOAD_PREFIX + like, like});
	}
}
