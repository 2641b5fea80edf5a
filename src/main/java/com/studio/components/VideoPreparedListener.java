/*
 * When the player finishes preparing, this closes the activity's progress dialog and starts
 * playback on its video view.
 */
package com.studio.components;

import android.media.MediaPlayer;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	
	final Activity_VideoView videoView;

	VideoPreparedListener(Activity_VideoView activity) {
		this.videoView=activity;
	}

	@Override
	public final void onPrepared(MediaPlayer mediaPlayer) {
		
		videoView.progressDialog.dismiss();
		videoView.videoView.start();

	}

}
