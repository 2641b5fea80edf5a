package com.studio.components;

import android.app.Dialog;

import com.base.element.dialog.DialogCallback;

final class PlaySoundDialogCallback implements DialogCallback {
	final PlaySoundButton button;

	PlaySoundDialogCallback(final PlaySoundButton instance) {
		button = instance;
	}

	/**
	 * The dialog is dismissed before playback of the owning button starts.
	 */
	public final void onDialogAction(Dialog dialog) {
		dialog.dismiss();
		PlaySoundButton.startPlayback(button);
	}
}
