/*
 * Switches the login pager to the sign-in page at position 0 with a smooth scroll.
 */
package com.studio.components.user;

import android.view.View;

final class SignInTabClickListener implements
		View.OnClickListener {
	final LoginView loginView;

	SignInTabClickListener(LoginView loginView) {
		this.loginView = loginView;
	}

	
	@Override
	public final void onClick(View view) {
		this.loginView.pager.setCurrentItem(0,
				true);
	}
}
