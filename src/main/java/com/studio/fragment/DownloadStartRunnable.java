package com.studio.fragment;

import com.base.network.HttpResponse;

/**
 * UI-thread step: starts the download on its own thread, after the wait dialog posted before it
 * is shown, so the download's end finds the dialog to close.
 */
final class DownloadStartRunnable implements Runnable {

	final HttpResponse downloader;

	DownloadStartRunnable(HttpResponse downloader) {
		this.downloader = downloader;
	}

	@Override
	public final void run() {
		downloader.start();
	}
}
