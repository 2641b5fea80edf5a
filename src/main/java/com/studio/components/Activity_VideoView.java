/*
 * Plays the video whose address arrives in the launching intent's "link" extra, full screen, with
 * a MediaController anchored to the VideoView. A cancelable loading dialog is shown while the
 * player prepares, and a VideoPreparedListener built with this activity is registered for when
 * preparation ends.
 */
package com.studio.components;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.studio.LayoutIds;
import com.studio.StringIds;
import com.studio.ViewIds;

public class Activity_VideoView extends Activity
{
	ProgressDialog progressDialog;
	String videoLink = "";
	VideoView videoView;

	public Activity_VideoView()
	{
	}

	@Override
	public void onBackPressed()
	{
		// videoView is assigned only when the intent carries extras, so it can still be null here.
		if (videoView != null) {
			videoView.pause();
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.videoview_main);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			videoLink = extras.getString("link");
			videoView = (VideoView) findViewById(ViewIds.VideoView);
			progressDialog = new ProgressDialog(this);
			progressDialog.setTitle("");
			progressDialog.setMessage(getString(StringIds.in_load_video));
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(true);
			progressDialog.show();
			// Any exception from building the controller or setting the URI is only logged; the
			// activity stays open with the loading dialog showing.
			try {
				MediaController mediaController = new MediaController(this);
				mediaController.setAnchorView(videoView);
				Uri video = Uri.parse(videoLink);
				videoView.setMediaController(mediaController);
				videoView.setVideoURI(video);
			} catch (Exception e) {
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}
			videoView.requestFocus();
			videoView.setOnPreparedListener(new VideoPreparedListener(this));
		}
	}
}
