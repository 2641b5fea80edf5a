package com.studio.android.weather.api;

import android.os.Handler;
import android.os.Looper;

import com.base.network.HttpResponse;
import com.studio.download.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the back end's answer on the request's thread, then hands the result on on the UI thread.
 */
final class WeatherCallback implements ResponseListener, Runnable {
	private final WeatherInfoListener listener;
	private WeatherInfo info;

	WeatherCallback(WeatherInfoListener listener) {
		this.listener = listener;
	}

	@Override
	public void onRequestComplete(HttpResponse response, String result) {
		try {
			info = result == null ? null : new WeatherInfo(new JSONObject(result));
		} catch (JSONException e) {
			info = null;
		}
		new Handler(Looper.getMainLooper()).post(this);
	}

	@Override
	public void run() {
		listener.onWeatherResult(info);
	}
}
