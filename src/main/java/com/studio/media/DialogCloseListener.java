package com.studio.media;

import android.app.Dialog;

import com.base.element.dialog.DialogActionListener;

/**
 * Whatever action fires, the dialog is simply dismissed.
 */
final class DialogCloseListener implements DialogActionListener
{

	final LoginPromptTask owner;

	@Override
	public final void onDialogAction(Dialog dialog)
	{
		dialog.dismiss();
	}

	DialogCloseListener(LoginPromptTask owner)
	{
		super();
		this.owner = owner;
	}
}
