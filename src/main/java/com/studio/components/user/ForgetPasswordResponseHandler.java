package com.studio.components.user;

import com.base.network.HttpResponse;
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
				.showMessage(result);
	}
}
