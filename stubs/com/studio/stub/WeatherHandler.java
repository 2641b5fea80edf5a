package com.studio.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the stand-in back end (see StubServer): the weather service. GET ?city=name&unit=celsius
 * (or fahrenheit) answers from the city's file "name.txt" in the folder: "key=value" lines (title,
 * humidity in %, visibility in miles, wind in km/h), then one line "condition,low,high" (Celsius)
 * per day from today. The JSON answer holds the title, the time now, today's condition at the
 * middle of its low and high, the values and a forecast of each day with its date; icons link to
 * /icons/weather/condition.png. An unknown city gets 404.
 */
final class WeatherHandler implements HttpHandler {

	private final File folder;

	WeatherHandler(String folder) {
		this.folder = new File(folder);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Hashtable<String, String> query = FileHandler.form(exchange.getRequestURI().getRawQuery());
		String city = query.containsKey("city") ? query.get("city").trim().toLowerCase(Locale.US) : "";
		File file = new File(folder, city + ".txt");
		byte[] body = null;
		if (city.length() > 0 && file.isFile()) {
			String icons = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/icons/weather/";
			try {
				body = answer(new String(FileHandler.read(file), "UTF-8"), "fahrenheit".equals(query.get("unit")), icons)
						.getBytes("UTF-8");
			} catch (JSONException e) {
				body = null;
			}
		}
		if (body != null)
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		FileHandler.answer(exchange, body == null ? 404 : 200, body);
	}

	private static String answer(String data, boolean fahrenheit, String icons) throws JSONException {
		JSONObject json = new JSONObject();
		JSONArray forecast = new JSONArray();
		Calendar day = Calendar.getInstance();
		json.put("date", new SimpleDateFormat("EEE, d MMM yyyy hh:mm a z", Locale.US).format(day.getTime()));
		SimpleDateFormat dayFormat = new SimpleDateFormat("d MMM yyyy", Locale.US);
		for (String line : data.split("\n")) {
			line = line.trim();
			int split = line.indexOf('=');
			if (split > 0) {
				json.put(line.substring(0, split), line.substring(split + 1));
			} else if (line.length() > 0) {
				String[] parts = line.split(",");
				int low = degrees(Integer.parseInt(parts[1]), fahrenheit);
				int high = degrees(Integer.parseInt(parts[2]), fahrenheit);
				String icon = icons + parts[0].toLowerCase(Locale.US).replace(' ', '_') + ".png";
				if (forecast.length() == 0)
					json.put("condition", new JSONObject().put("text", parts[0]).put("temp", (low + high) / 2).put("icon", icon));
				forecast.put(new JSONObject().put("date", dayFormat.format(day.getTime())).put("text", parts[0])
						.put("low", low).put("high", high).put("icon", icon));
				day.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
		return json.put("forecast", forecast).toString();
	}

	private static int degrees(int celsius, boolean fahrenheit) {
		return fahrenheit ? Math.round(celsius * 9 / 5f + 32) : celsius;
	}
}
