package com.base.element.dialog;

import android.app.Dialog;

/**
 * Told when the main button of a dialog is pressed.
 */
public interface DialogButtonListener {
	void onButtonClick(Dialog dialog);
}
