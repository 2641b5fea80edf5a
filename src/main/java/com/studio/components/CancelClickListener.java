/*
 * Closes the SMS dialog when its cancel button is pressed, without calling the dialog's callback.
 */
package com.studio.components;

import android.view.View;

final class CancelClickListener implements View.OnClickListener
{
	final SendSmsDialog dialog;
	
	CancelClickListener(SendSmsDialog dialog)
    {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
    {
		this.dialog.dismiss();
	}
}
