/*
 * Each click dismisses the dialog given at construction; the clicked view itself is ignored.
 */
package com.base.element.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog.
 */
final class DismissButtonListener implements View.OnClickListener {

	final Dialog dialog;

	DismissButtonListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
