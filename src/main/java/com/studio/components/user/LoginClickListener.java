/*
 * Reads the e-mail and password fields of the sign-in page and calls the login view's login with
 * the name, the password passed through IntParser.encode, and true.
 */
package com.studio.components.user;

import android.view.View;

import com.base.utils.number.IntParser;

final class LoginClickListener implements View.OnClickListener {
	final LoginView loginView;

	LoginClickListener(LoginView loginView) {
		this.loginView = loginView;
	}

	
	@Override
	public final void onClick(View view) {
		String userName = this.loginView.loginEmail.getText()
				.toString();
		String password = IntParser
				.encode(this.loginView.loginPassword
						.getText().toString());
		this.loginView.login(userName, password, true);
	}
}
