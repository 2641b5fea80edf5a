package com.base.utils.logging;

import android.util.Log;

/**
 * Writes the app's diagnostic lines to the log.
 */
public final class Logger {

	private Logger() {
	}

	public static void log(String message) {
		Log.d("studio", message);
	}
}
