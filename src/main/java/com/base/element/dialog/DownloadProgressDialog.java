package com.base.element.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.studio.LayoutIds;
import com.studio.ViewIds;

/**
 * Shows how far a download has come, in percent, with a message under it.
 */
public class DownloadProgressDialog extends Dialog {

	public final TextView messageView;
	private final ProgressBar progressBar;

	public DownloadProgressDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.progress_dialog);
		messageView = (TextView) findViewById(ViewIds.lblMessage);
		progressBar = (ProgressBar) findViewById(ViewIds.progressBar1);
		progressBar.setMax(100);
	}

	/** A dialog headed by the message, whose progress runs to the total given by setTotal. */
	public DownloadProgressDialog(Context context, String message) {
		this(context);
		((TextView) findViewById(ViewIds.lblhead)).setText(message);
	}

	/** May be called from any thread. */
	public void setTotal(int total) {
		progressBar.setMax(total);
	}

	/** May be called from any thread. */
	public void updateProgress(int percent) {
		progressBar.setProgress(percent);
	}
}
