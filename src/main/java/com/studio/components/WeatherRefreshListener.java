/*
 * Click handler that starts a new lookup through YWeather.searchWeather.
 */
package com.studio.components;

import android.view.View;

final class WeatherRefreshListener implements View.OnClickListener
{
	final YWeather weather;
	
	WeatherRefreshListener(YWeather weather)
    {
		this.weather = weather;
	}

	@Override
	public void onClick(View v)
    {
		this.weather.searchWeather();
	}
}
