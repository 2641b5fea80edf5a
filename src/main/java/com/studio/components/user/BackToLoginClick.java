/*
 * Returns the login pager to its first page with a smooth scroll when the activation page's
 * sign-in button is pressed.
 */
package com.studio.components.user;

import android.view.View;

final class BackToLoginClick implements View.OnClickListener {

	final LoginView owner;

    BackToLoginClick(LoginView loginView) {
        owner = loginView;
    }

	@Override
	public final void onClick(View arg0) {
		owner.pager.setCurrentItem(0, true);
	}
}
