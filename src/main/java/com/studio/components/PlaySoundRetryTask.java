package com.studio.components;

/**
 * Runs on the UI thread after a download: it reloads the button's file path, then plays it through
 * onClick(null).
 */
final class PlaySoundRetryTask implements Runnable {
	final PlaySoundResponseHandler handler;

	PlaySoundRetryTask(final PlaySoundResponseHandler instance) {
		handler = instance;
	}

	public final void run() {
		handler.button.loadSource(handler.button.filePath);
		handler.button.onClick(null);
	}
}
