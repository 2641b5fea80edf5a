package com.studio.components;

import android.view.View;

import com.base.element.dialog.MessageDialog;

/**
 * Handles the message dialog's close button: it hands the dialog to its listener when one is set,
 * and otherwise just dismisses the dialog.
 */
public final class CloseClickListener implements View.OnClickListener {
	
	final MessageDialog dialog;
	
	public CloseClickListener(MessageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (this.dialog.listener != null) {
			this.dialog.listener.onButtonClick(this.dialog);
		} else {
			this.dialog.dismiss();
		}
	}
}
