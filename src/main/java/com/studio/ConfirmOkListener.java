package com.studio;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the confirm dialog, then runs what was confirmed.
 */
final class ConfirmOkListener implements View.OnClickListener {

	final Dialog dialog;
	private final View.OnClickListener onOk;

	ConfirmOkListener(Dialog dialog, View.OnClickListener onOk) {
		this.dialog = dialog;
		this.onOk = onOk;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		onOk.onClick(view);
	}
}
