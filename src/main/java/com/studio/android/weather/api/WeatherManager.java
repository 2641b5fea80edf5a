package com.studio.android.weather.api;

import android.content.Context;

import com.studio.StringIds;
import com.studio.download.BaseDownloader;
import com.studio.download.QueryParam;

import java.util.Vector;

/**
 * Asks the app's back end (the string weather_url) for the weather of a place: GET with "city" and
 * "unit"; the answer is JSON (see WeatherInfo).
 */
public final class WeatherManager {
	private static WeatherManager instance;
	private TemperatureUnit unit = TemperatureUnit.CELSIUS;
	private SearchMode searchMode = SearchMode.PLACE_NAME;

	private WeatherManager() {
	}

	public static WeatherManager getInstance() {
		if (instance == null)
			instance = new WeatherManager();
		return instance;
	}

	/**
	 * Failures reach the result listener as null, so nothing more is kept of this one.
	 */
	public void setListener(WeatherErrorListener listener) {
	}

	/** Back to the first settings: Celsius, by place name. */
	public void reset() {
		unit = TemperatureUnit.CELSIUS;
		searchMode = SearchMode.PLACE_NAME;
	}

	public void setUnit(TemperatureUnit unit) {
		this.unit = unit;
	}

	public void setSearchMode(SearchMode mode) {
		searchMode = mode;
	}

	public SearchMode getSearchMode() {
		return searchMode;
	}

	/**
	 * Asks for the place's weather on a new thread; the listener gets it, or null, on the UI thread.
	 */
	public void search(Context context, String place, WeatherInfoListener listener) {
		Vector<QueryParam> query = new Vector<QueryParam>();
		query.add(new QueryParam("city", place));
		query.add(new QueryParam("unit", unit.name().toLowerCase()));
		new BaseDownloader(context.getString(StringIds.weather_url), 0, null, new WeatherCallback(listener), query)
				.start();
	}
}
