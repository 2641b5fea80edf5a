/*
 * A timer task that, on each run, starts a new thread running a sound file scanner for its list
 * view.
 */
package com.studio.components.library;

import java.util.TimerTask;

final class DownloadScanTask extends TimerTask {
	final BookSoundDownloadListView listView;

	DownloadScanTask(BookSoundDownloadListView bookSoundDownloadListview) {
		super();
		listView = bookSoundDownloadListview;
	}

	@Override
	public final void run() {
		new Thread(new SoundFileScanner(this)).start();
	}
}
