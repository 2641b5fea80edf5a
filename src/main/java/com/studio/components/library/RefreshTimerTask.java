package com.studio.components.library;

import java.util.TimerTask;

/**
 * Timer tick that has the sound list's rows drawn again on the UI thread.
 */
final class RefreshTimerTask extends TimerTask {
	final BookSoundDownloadListView listView;

	RefreshTimerTask(BookSoundDownloadListView bookSoundDownloadListview) {
		listView = bookSoundDownloadListview;
	}

	@Override
	public final void run() {
		listView.activity.runOnUiThread(new SoundListRefreshRunnable(listView));
	}
}
