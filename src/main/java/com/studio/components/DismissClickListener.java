/*
 * Closes the SMS dialog from its OK button when no callback was given.
 */
package com.studio.components;

import android.view.View;

final class DismissClickListener implements View.OnClickListener
{
	final SendSmsDialog dialog;
	
	DismissClickListener(SendSmsDialog dialog)
    {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
    {
		this.dialog.dismiss();
	}
}
