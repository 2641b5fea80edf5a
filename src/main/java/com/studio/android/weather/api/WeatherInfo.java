package com.studio.android.weather.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The weather of a place, read from the back end's JSON: "title", "date" ("Wed, 26 Sep 2018 10:00 AM
 * IRST"), "condition" {"text", "temp", "icon"}, "humidity" (%), "visibility" (miles), "wind" and
 * "forecast" [{"date" ("26 Sep 2018"), "text", "low", "high", "icon"}]. Icons are image links,
 * fetched here, so this is made off the UI thread.
 */
public final class WeatherInfo {
	private final String title;
	private final String date;
	private final String conditionText;
	private final int temperature;
	private final Bitmap conditionIcon;
	private final String humidity;
	private final String visibility;
	private final String windSpeed;
	private final List forecasts = new Vector();

	WeatherInfo(JSONObject json) throws JSONException {
		title = json.getString("title");
		date = json.getString("date");
		JSONObject condition = json.getJSONObject("condition");
		conditionText = condition.getString("text");
		temperature = condition.getInt("temp");
		conditionIcon = loadIcon(condition.optString("icon"));
		humidity = json.getString("humidity");
		visibility = json.getString("visibility");
		windSpeed = json.getString("wind");
		JSONArray days = json.getJSONArray("forecast");
		for (int i = 0; i < days.length(); i++)
			forecasts.add(new ForecastInfo(days.getJSONObject(i)));
	}

	/** The image at the link, or null when there is none or it cannot be had. */
	static Bitmap loadIcon(String link) {
		try {
			InputStream in = new URL(link).openStream();
			Bitmap icon = BitmapFactory.decodeStream(in);
			in.close();
			return icon;
		} catch (IOException e) {
			return null;
		}
	}

	public String getTitle() {
		return title;
	}

	public String getDate() {
		return date;
	}

	public String getConditionText() {
		return conditionText;
	}

	public int getTemperature() {
		return temperature;
	}

	public Bitmap getConditionIcon() {
		return conditionIcon;
	}

	public String getHumidity() {
		return humidity;
	}

	public String getVisibility() {
		return visibility;
	}

	public String getWindSpeed() {
		return windSpeed;
	}

	/** ForecastInfo for today and the days after. */
	public List getForecasts() {
		return forecasts;
	}
}
