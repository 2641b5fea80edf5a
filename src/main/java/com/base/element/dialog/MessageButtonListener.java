package com.base.element.dialog;

import android.view.View;

/**
 * The main button hands the dialog to its listener, or closes it when there is none; the left
 * button closes it.
 */
final class MessageButtonListener implements View.OnClickListener {

	final MessageDialog dialog;

	MessageButtonListener(MessageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		if (view == dialog.button && dialog.listener != null)
			dialog.listener.onButtonClick(dialog);
		else
			dialog.dismiss();
	}
}
