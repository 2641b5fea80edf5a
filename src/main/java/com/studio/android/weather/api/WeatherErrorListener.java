package com.studio.android.weather.api;

/**
 * The view that shows a search's failures. A failed search reaches it as a null result of its
 * WeatherInfoListener.
 */
public interface WeatherErrorListener {
}
