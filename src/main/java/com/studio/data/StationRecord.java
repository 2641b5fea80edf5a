/*
 * Holds one station row. readFrom reads columns by index in the order getColumns gives, with lon
 * before lat, so the two methods must change together.
 */
package com.studio.data;

import android.database.Cursor;

import com.base.utils.storage.PendingItem;

public final class StationRecord extends PendingItem {
	public int rowId;
	public String longitude;
	public String latitude;
	
	public String stationName;
	
	@Override
	public final PendingItem copy() {
		StationRecord record = new StationRecord();
		record.rowId = rowId;
		record.longitude=this.longitude;
		record.latitude=this.latitude;
		record.stationName=this.stationName;
		
		return record;
	}

	@Override
	public final void readFrom(Cursor cursor) {
		rowId = cursor.getInt(0);
		longitude = cursor.getString(1);
		latitude = cursor.getString(2);
		stationName = cursor.getString(3);
		
	}
	
	@Override
	public final String getColumns() {
		return "id,lon,lat,name";
	}
	
	/**
	 * Converting a record to a string yields only its station name.
	 */
	@Override
	public final String toString () {
		return stationName;
	}
}
