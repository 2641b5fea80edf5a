package com.studio.components;

import android.app.Dialog;

import com.base.element.dialog.DialogButtonListener;

final class PlaySoundDialogCallback implements DialogButtonListener {
	final PlaySoundButton button;

	PlaySoundDialogCallback(final PlaySoundButton instance) {
		button = instance;
	}

	/**
	 * The dialog is dismissed before the owning button downloads its sound, which then plays.
	 */
	public final void onButtonClick(Dialog dialog) {
		dialog.dismiss();
		button.downloadSound();
	}
}
