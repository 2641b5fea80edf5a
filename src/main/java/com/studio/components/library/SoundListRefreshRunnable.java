/*
 * RefreshTimerTask posts this through runOnUiThread on each timer tick, because adapter
 * notifications must come from the UI thread.
 */
package com.studio.components.library;

/**
 * Draws the sound list's rows again.
 */
final class SoundListRefreshRunnable implements Runnable {
	final BookSoundDownloadListView listView;

	SoundListRefreshRunnable(BookSoundDownloadListView bookSoundDownloadListview) {
		listView = bookSoundDownloadListview;
	}

	@Override
	public final void run() {
		listView.adapter.notifyDataSetChanged();
	}
}
