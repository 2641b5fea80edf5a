package com.base.element.dialog;

import android.content.Context;
import android.widget.ProgressBar;

import com.studio.ViewIds;

/**
 * A wait dialog for work whose length is not known: its bar keeps moving.
 */
public class LoadingDialog extends DownloadProgressDialog {

	public LoadingDialog(Context context) {
		super(context);
		((ProgressBar) findViewById(ViewIds.progressBar1)).setIndeterminate(true);
	}

	/** A dialog headed by the message, whose bar counts up to the total given by setTotal. */
	public LoadingDialog(Context context, String message) {
		super(context, message);
	}

	/** May be called from any thread. */
	public void setCurrent(int current) {
		updateProgress(current);
	}
}
