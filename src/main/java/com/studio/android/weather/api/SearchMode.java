package com.studio.android.weather.api;

/**
 * How a weather search names its place: by the name typed, or by where the device is.
 */
public enum SearchMode {
	PLACE_NAME, GPS
}
