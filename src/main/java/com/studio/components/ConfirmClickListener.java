/*
 * Passes the SMS dialog to its callback when OK is pressed; SendSmsDialog installs it only when a
 * callback exists.
 */
package com.studio.components;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener
{
	final SendSmsDialog dialog;
	
	ConfirmClickListener(SendSmsDialog dialog)
    {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
    {
		this.dialog.callback.onButtonClick(this.dialog);
	}
}
