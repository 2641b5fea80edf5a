/*
 * Skips login and opens the key page directly, with no request and no stored credentials.
 */
package com.studio.components.user;

import android.view.View;
import android.view.View.OnClickListener;

final class GuestLoginClick implements OnClickListener {

	final LoginView owner;

    GuestLoginClick(LoginView loginView) {
        owner = loginView;
    }

    public final void onClick(View arg0) {
        owner.openKeyPage();
	}
}
