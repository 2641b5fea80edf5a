package com.studio.components;

import android.view.View;

/**
 * When a listener is set it decides what closing does; otherwise the dialog is dismissed.
 */
final class CloseClickListener implements View.OnClickListener {
	
	final MessageDialog dialog;
	
	CloseClickListener(MessageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (this.dialog.listener != null) {
			this.dialog.listener.onConfirm(this.dialog);
		} else {
			this.dialog.dismiss();
		}
	}
}
