package com.base.element.dialog;

import android.content.Context;

/**
 * Shows that something is loading.
 */
public class LoadingDialog extends DownloadProgressDialog {

	public LoadingDialog(Context context) {
		super(context);
	}
}
