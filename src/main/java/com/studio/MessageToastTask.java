package com.studio;

import android.widget.Toast;

/**
 * Shows a message as a toast on the UI thread.
 */
final class MessageToastTask implements Runnable {

	final FirstPage page;
	private final String message;

	MessageToastTask(FirstPage page, String message) {
		this.page = page;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(page, message, Toast.LENGTH_LONG).show();
	}
}
