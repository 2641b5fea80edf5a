/*
 * Builds one forecast day from its JSON object and keeps the fields for the getters.
 */
package com.studio.android.weather.api;

import android.graphics.Bitmap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One day of a forecast (see WeatherInfo).
 */
public final class ForecastInfo {
	private final String date;
	private final String text;
	private final int low;
	private final int high;
	private final Bitmap icon;

	/**
	 * A missing date, text, low or high throws JSONException, which ends the whole WeatherInfo. A
	 * missing icon only leaves icon null.
	 */
	ForecastInfo(JSONObject json) throws JSONException {
		date = json.getString("date");
		text = json.getString("text");
		low = json.getInt("low");
		high = json.getInt("high");
		// This fetches the image over the network.
		icon = WeatherInfo.loadIcon(json.optString("icon"));
	}

	public String getDate() {
		return date;
	}

	public String getText() {
		return text;
	}

	public int getLow() {
		return low;
	}

	public int getHigh() {
		return high;
	}

	public Bitmap getIcon() {
		return icon;
	}
}
