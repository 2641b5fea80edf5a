package com.studio;

import android.app.Dialog;
import android.view.View;

import com.base.element.dialog.DialogButtonListener;
import com.base.element.dialog.MessageDialog;

/**
 * OK of a confirm dialog: closes it and runs the confirmed action with the OK button.
 */
final class ConfirmButtonListener implements DialogButtonListener {

	private final View.OnClickListener onOk;

	ConfirmButtonListener(View.OnClickListener onOk) {
		this.onOk = onOk;
	}

	@Override
	public void onButtonClick(Dialog dialog) {
		dialog.dismiss();
		onOk.onClick(((MessageDialog) dialog).button);
	}
}
