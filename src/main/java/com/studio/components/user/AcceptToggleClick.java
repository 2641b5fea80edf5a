/*
 * Flips the sign-up license checkbox when a label beside it is clicked, so the text behaves like
 * part of the checkbox.
 */
package com.studio.components.user;

import android.view.View;
import android.view.View.OnClickListener;

final class AcceptToggleClick implements OnClickListener {

	final LoginView owner;

     AcceptToggleClick(LoginView loginView) {
        owner = loginView;
    }

    public final void onClick(View arg0) {
        owner.licenseCheck.setChecked(!owner.licenseCheck.isChecked());
	}
}
