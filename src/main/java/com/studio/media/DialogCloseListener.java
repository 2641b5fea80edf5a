/*
 * Button handler that dismisses the dialog it is called with; LoginPromptTask gives one to its
 * not-logged-in message dialog.
 */
package com.studio.media;

import android.app.Dialog;

import com.base.element.dialog.DialogButtonListener;

final class DialogCloseListener implements DialogButtonListener
{

	final LoginPromptTask owner;

	@Override
	public final void onButtonClick(Dialog dialog)
	{
		dialog.dismiss();
	}

	DialogCloseListener(LoginPromptTask owner)
	{
		super();
		this.owner = owner;
	}
}
