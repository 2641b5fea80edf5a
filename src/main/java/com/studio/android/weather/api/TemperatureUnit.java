package com.studio.android.weather.api;

/**
 * The unit the back end gives temperatures in.
 */
public enum TemperatureUnit {
	CELSIUS
}
