/*
 * Provides one shared store for the station table. The first construction fills an empty table
 * from the bundled stations.txt asset, and fillValues maps the record fields to the lat, lon and
 * name columns.
 */
package com.studio.data;

import android.content.ContentValues;
import android.content.Context;

import com.base.utils.storage.BootPrefs;
import com.base.utils.storage.TableStore;

public final class StationTable extends TableStore {
	private static StationTable instance;
	
	private StationTable(Context context) {
		super("station", "id", new StationRecord(), context);
		// The stations the app ships fill the table the first time.
		if (query("1 limit 1").isEmpty())
			importStations(BootPrefs.readAsset("stations.txt", context.getAssets()));
	}
	
	/**
	 * Adds a row for each line "name,latitude,longitude".
	 */
	private void importStations(String text) {
		// Each line is trimmed before it is split, so a trailing carriage return never reaches the
		// longitude. Lines with fewer than three fields are skipped and fields past the third are
		// ignored. For example, "North,1.5,2.5" gives name North, latitude 1.5 and longitude 2.5.
		for (String line : text.split("\n")) {
			String[] parts = line.trim().split(",");
			if (parts.length < 3)
				continue;
			StationRecord record = new StationRecord();
			record.stationName = parts[0];
			record.latitude = parts[1];
			record.longitude = parts[2];
			insert(record);
		}
	}
	
	public static StationTable getInstance(Context context) {
		if (instance == null) instance = new StationTable(context);
		return instance;
	}
	
	@Override
	protected final int fillValues(ContentValues cv, Object obj) {
		StationRecord s = (StationRecord) obj;
		cv.put("lat", s.latitude);
		cv.put("lon", s.longitude);
		cv.put("name", s.stationName);
		return s.rowId;
	}
}
