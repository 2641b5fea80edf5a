package com.base.utils.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Vector;

/**
 * The app's saved settings, as text values by key.
 */
public final class PrefStore {

	private final SharedPreferences prefs;

	public PrefStore(Context context) {
		prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}

	/**
	 * Empty when the key was never saved.
	 */
	public String getString(String key) {
		return prefs.getString(key, "");
	}

	/** Same as getString. */
	public String get(String key) {
		return getString(key);
	}

	public void put(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}

	/** Saved as text, so getString reads it back. */
	public void putInt(String key, int value) {
		put(key, String.valueOf(value));
	}

	/** Saves all the values at once. */
	public void putAll(Vector<PendingValue> values) {
		SharedPreferences.Editor editor = prefs.edit();
		for (PendingValue value : values)
			editor.putString(value.key, value.value);
		editor.apply();
	}

	public static PrefStore getInstance(Context context) {
		return new PrefStore(context);
	}
}
