package com.base.element.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Hands the input dialog to its listener when OK is pressed.
 */
final class InputOkListener implements View.OnClickListener {

	final Dialog dialog;
	private final DialogButtonListener listener;

	InputOkListener(Dialog dialog, DialogButtonListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public final void onClick(View view) {
		listener.onButtonClick(dialog);
	}
}
