/*
 * Receives the result of a row's download request; the response's tag is the row's progress bar. A
 * null or empty result counts as a failure: the button goes back to its save state, an internet
 * error message is shown and the error runnable is posted. Any other result posts the success
 * runnable, and both runnables run on the UI thread.
 */
package com.studio.components.library;

import android.view.View;
import android.widget.ProgressBar;

import java.util.Vector;

import com.base.network.HttpResponse;
import com.studio.StringIds;
import com.studio.download.ResponseListener;

final class DownloadProgressListener implements ResponseListener {
	
	final BookSoundDownloadListView listView;
	
	private final View downloadView;

	DownloadProgressListener(BookSoundDownloadListView bookSoundDownloadListview, View downloadButton) {
		listView = bookSoundDownloadListview;
		downloadView = downloadButton;
	}

	@Override
	public final void onRequestComplete(HttpResponse response,
			String result) {
		ProgressBar progressBar = (ProgressBar) response.tag;
		if (result == null || result.length() <= 0) {
			Vector vect = (Vector) this.downloadView.getTag();
			vect.remove(1);
			vect.addElement(android.R.drawable.ic_menu_save);
			this.downloadView.setTag(vect);
			this.listView.activity.showMessage(this.listView.activity.getString(
					StringIds.internet_error));
			this.listView.activity.runOnUiThread(new DownloadErrorRunnable(
					this, this.downloadView, progressBar));
		} else {
			this.listView.activity.runOnUiThread(new DownloadSuccessRunnable(
					this, progressBar));
		}
	}
}
