package com.base.element.dialog;

import android.content.Context;
import android.view.View;

/**
 * Asks the user to confirm: the main button tells the listener, the left button closes.
 */
public class ConfirmDialog extends MessageDialog {

	public ConfirmDialog(Context context, String title, String message, DialogButtonListener listener) {
		super(context, message, title, listener);
		leftButton.setVisibility(View.VISIBLE);
	}
}
