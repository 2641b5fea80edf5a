package com.studio.android.weather.api;

/**
 * Gets the result of a weather search on the UI thread.
 */
public interface WeatherInfoListener {
	/** info is null when the search failed or the place is unknown. */
	void onWeatherResult(WeatherInfo info);
}
