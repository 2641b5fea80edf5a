/*
 * Handles the sound download reply and closes the response first. A non-empty body schedules a
 * reload-and-play on the UI thread, while an empty body shows the internet error message.
 */
package com.studio.components;

import com.base.network.HttpResponse;
import com.studio.StringIds;
import com.studio.download.ResponseListener;

final class PlaySoundResponseHandler implements ResponseListener {
	final PlaySoundButton button;

	PlaySoundResponseHandler(final PlaySoundButton instance) {
		button = instance;
	}

	public final void onRequestComplete(HttpResponse response, String body) {
		response.close();
		if (body != null && body.length() > 0) {
			button.page.runOnUiThread(new PlaySoundRetryTask(this));
		} else {
			button.page.showMessage(button.page
					.getString(StringIds.internet_error));
		}
	}
}
