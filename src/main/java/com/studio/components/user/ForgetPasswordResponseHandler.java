/*
 * Shows the outcome of a password-recovery request. After closing the response, it shows the
 * server's reply text to the user as it is, or the internet-error message when the reply is null.
 */
package com.studio.components.user;

import com.base.network.HttpResponse;
import com.studio.StringIds;
import com.studio.download.ResponseListener;

final class ForgetPasswordResponseHandler implements ResponseListener {
	final ForgetPasswordDialogCallback forgetDialogCallback;

	ForgetPasswordResponseHandler(ForgetPasswordDialogCallback callback) {
		forgetDialogCallback = callback;
	}

	@Override
	public final void onRequestComplete(HttpResponse response, String result) {
		response.close();
		forgetDialogCallback.clickListener.loginView.activity
				.showMessage(result != null ? result : forgetDialogCallback.clickListener.loginView.activity
						.getString(StringIds.internet_error));
	}
}
