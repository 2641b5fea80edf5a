/*
 * Each click calls the listener with the dialog given at construction; the dialog stays open
 * unless the listener closes it.
 */
package com.base.element.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Hands the dialog to the listener of the button.
 */
final class ButtonCallbackListener implements View.OnClickListener {

	final Dialog dialog;
	private final DialogButtonListener listener;

	ButtonCallbackListener(Dialog dialog, DialogButtonListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public final void onClick(View view) {
		listener.onButtonClick(dialog);
	}
}
