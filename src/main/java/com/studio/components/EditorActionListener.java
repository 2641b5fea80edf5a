/*
 * Sends the SMS dialog through its callback when the keyboard's send action fires. Returning true
 * consumes that action, and other actions fall through to default handling.
 */
package com.studio.components;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class EditorActionListener implements TextView.OnEditorActionListener
{
	final SendSmsDialog dialog;

	EditorActionListener(SendSmsDialog dialog)
    {
		this.dialog = dialog;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent)
    {
		boolean handled = false;
		
		if (actionId == EditorInfo.IME_ACTION_SEND)
        {
			this.dialog.callback.onButtonClick(this.dialog);

			handled = true;
		}
		
		return handled;
	}
}
