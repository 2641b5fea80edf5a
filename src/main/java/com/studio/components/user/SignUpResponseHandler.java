/*
 * Reacts to the sign-up reply, which is parsed as a JSON object whose key field must equal "true".
 * When the CHECK_ACTIVE_USER string resource is "true", the e-mail is remembered as the registered
 * user name, both in memory and in preferences. The pager is then refreshed on the UI thread so
 * its second page becomes the activation form. Otherwise the new account is logged in at once,
 * with the password passed through IntParser.encode.
 */
package com.studio.components.user;

import com.base.network.HttpResponse;
import com.base.utils.storage.PrefStore;
import com.base.utils.number.IntParser;
import com.studio.download.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

final class SignUpResponseHandler implements ResponseListener {
	final SignUpClickListener signUpListener;

	SignUpResponseHandler(SignUpClickListener listener) {
		signUpListener = listener;
	}

	@Override
	public final void onRequestComplete(HttpResponse response, String result) {
		response.close();
		if (result != null && result.length() > 0) {
			try {
				if (new JSONObject(result).getString("key")
						.compareTo("true") == 0) {
					if (this.signUpListener.loginView.activity
							.getString(
									com.studio.StringIds.CHECK_ACTIVE_USER)
							.compareTo("true") == 0) {
						this.signUpListener.loginView.registeredUserName = this.signUpListener.loginView.signUpEmail
								.getText().toString();
						new PrefStore(
								this.signUpListener.loginView.activity)
								.put(
										"registerUserName",
										this.signUpListener.loginView.registeredUserName);
						this.signUpListener.loginView.activity
								.runOnUiThread(new SignUpSuccessRunnable(this));
						return;
					}
					this.signUpListener.loginView
							.login(
									this.signUpListener.loginView.signUpEmail
											.getText()
											.toString(),
									IntParser
											.encode(this.signUpListener.loginView.signUpPassword
													.getText()
													.toString()), true);
				}
			} catch (JSONException e) {
				// A reply that is not JSON, or that lacks key, is shown to the user as the message
				// text.
				this.signUpListener.loginView.activity.showMessage(result);
			}
		} else {
			this.signUpListener.loginView.activity
					.showMessage(this.signUpListener.loginView.activity
							.getString(com.studio.StringIds.internet_error));
		}
	}
}
