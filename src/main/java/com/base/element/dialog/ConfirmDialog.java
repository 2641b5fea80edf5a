package com.base.element.dialog;

import android.content.Context;
import android.view.View;

/**
 * A message that asks to confirm: the main button tells the listener, the other one closes the
 * dialog.
 */
public class ConfirmDialog extends MessageDialog {

	/** Whatever the caller wants its listener to find on the dialog. */
	public Object extras;

	public ConfirmDialog(Context context, String message, String title, DialogButtonListener listener) {
		super(context, message, title, listener);
		leftButton.setVisibility(View.VISIBLE);
	}
}
