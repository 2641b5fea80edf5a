package com.studio.text;

import android.content.Context;

import com.base.utils.storage.BootPrefs;

import java.util.Hashtable;

/**
 * Names of weather conditions in the app's languages, from the asset weather_texts.txt: one line
 * per condition, "Persian#Arabic#English#French".
 */
public final class WeatherTexts {
	private static WeatherTexts instance;
	private final Hashtable<String, String[]> names = new Hashtable<String, String[]>();

	private WeatherTexts(Context context) {
		for (String line : BootPrefs.readAsset("weather_texts.txt", context.getAssets()).split("\n")) {
			String[] parts = line.trim().split("#");
			if (parts.length > 2)
				names.put(parts[2].toLowerCase(), parts);
		}
	}

	public static WeatherTexts getInstance(Context context) {
		if (instance == null)
			instance = new WeatherTexts(context);
		return instance;
	}

	/**
	 * The English condition in the language (0 Persian, 1 Arabic, 2 English, 3 French); the text
	 * itself when the table lacks it.
	 */
	public String translate(String text, int language) {
		String[] parts = names.get(text.toLowerCase());
		return parts == null || language >= parts.length ? text : parts[language];
	}
}
