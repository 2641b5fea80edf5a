/*
 * Sends the typed activation key, together with the e-mail kept in registeredUserName, to the link
 * stored under activeLink in the login view's attributes. An empty key field only shows the
 * fill-form message. Otherwise a downloader is started, and its reply goes to
 * ActivationResponseHandler.
 */
package com.studio.components.user;

import android.view.View;

import com.studio.download.BaseDownloader;
import com.studio.download.QueryParam;

import java.util.Vector;

import org.json.JSONException;

final class ActivationKeyClickListener implements
		View.OnClickListener {
	final LoginView loginView;

	ActivationKeyClickListener(LoginView loginView) {
		this.loginView = loginView;
	}

	
	@Override
	public final void onClick(View view) {
		// Only an empty field is rejected here; the content of the key is not checked before
		// sending.
		if (this.loginView.activationKey.getText()
				.length() <= 0) {
			this.loginView.activity
					.showMessage(this.loginView.activity
							.getString(com.studio.StringIds.fill_form_please));
			return;
		}
		String activeUrl = "";
		try {
			activeUrl = this.loginView.attrs
					.getString("activeLink");
		} catch (JSONException e) {
		}
		Vector params = new Vector();
		params.addElement(new QueryParam("email",
				this.loginView.registeredUserName));
		params.addElement(new QueryParam("key",
				this.loginView.activationKey
						.getText().toString()));
		BaseDownloader downloader = new BaseDownloader(
				activeUrl, 1, this.loginView.activity,
				new ActivationResponseHandler(this),
				params);
		downloader.prepare();
		downloader.start();
	}
}
