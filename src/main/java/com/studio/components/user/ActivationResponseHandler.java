/*
 * Handles the reply to an activation request. It closes the response, then shows the
 * internet-error message when no body came back, or hands the body to the login view's
 * saveRegisteredUser.
 */
package com.studio.components.user;

import com.base.network.HttpResponse;
import com.studio.download.ResponseListener;

final class ActivationResponseHandler implements
		ResponseListener {
	final ActivationKeyClickListener activationListener;

	ActivationResponseHandler(
			ActivationKeyClickListener activationKeyClickListener) {
		activationListener = activationKeyClickListener;
	}

	@Override
	public final void onRequestComplete(HttpResponse response, String result) {
		response.close();
		if (result == null) {
			this.activationListener.loginView.activity
					.showMessage(this.activationListener.loginView.activity
							.getString(com.studio.StringIds.internet_error));
		} else {
			this.activationListener.loginView.saveRegisteredUser(result);
		}
	}

}
