/*
 * Runs on the UI thread after a failed download. It puts back the row button's pressed-style
 * background and hides its progress bar, reading the style and the activity through the progress
 * listener's list view.
 */
package com.studio.components.library;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ProgressBar;

final class DownloadErrorRunnable implements Runnable {

	final DownloadProgressListener listener;
	private final View view;
	private final ProgressBar bar;

	DownloadErrorRunnable(DownloadProgressListener downloadProgressListener,
			View view, ProgressBar bar) {
		this.listener = downloadProgressListener;
		this.view = view;
		this.bar = bar;
	}

	@Override
	public final void run() {
		// Restores the pressed-style background after a failed download. The bar is then hidden.
		this.view.setBackgroundDrawable(new BitmapDrawable(listener.listView.playStyle
						.getPressBackgroundBitmap(listener.listView.activity)));
		this.bar.setVisibility(View.INVISIBLE);
	}
}
