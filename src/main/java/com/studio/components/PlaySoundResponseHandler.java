package com.studio.components;

import com.base.network.HttpResponse;
import com.studio.StringIds;
import com.studio.download.ResponseListener;

final class PlaySoundResponseHandler implements ResponseListener {
	final PlaySoundButton activity;

	PlaySoundResponseHandler(final PlaySoundButton instance) {
		activity = instance;
	}

	public final void onRequestComplete(HttpResponse response, String body) {
		// The response is closed before the body is checked, so it is released on both paths.
		response.close();
		// Only a non-empty body counts as success; the retry is posted to the UI thread.
		if (body != null && body.length() > 0) {
			activity.page.runOnUiThread(new PlaySoundRetryTask(this));
		} else {
			activity.page.showMessage(activity.page
					.getString(StringIds.internet_error));
		}
	}
}
