package com.studio.components;

import android.media.MediaPlayer;

/**
 * Error callback for a sound player; returning false reports the error as unhandled to
 * MediaPlayer.
 */
final class PlaySoundErrorListener implements MediaPlayer.OnErrorListener {
	final PlaySoundButton button;

	PlaySoundErrorListener(final PlaySoundButton instance) {
		button = instance;
	}

	public final boolean onError(MediaPlayer mp, int what, int extra) {
		return false;
	}
}
