package com.studio.components.library;

import android.content.DialogInterface;

/**
 * Cancelling the loading dialog sets the list's ready flag, which stops the running scan.
 */
final class DownloadCancelListener implements DialogInterface.OnCancelListener {
	final BookSoundDownloadListView listView;

	DownloadCancelListener(BookSoundDownloadListView bookSoundDownloadListview) {
		listView = bookSoundDownloadListview;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		listView.ready = true;
	}
}
