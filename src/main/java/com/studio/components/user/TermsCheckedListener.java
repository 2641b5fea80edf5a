/*
 * Enables the sign-up button only while the licence checkbox is checked. It reads the box from the
 * login view rather than using the isChecked argument.
 */
package com.studio.components.user;

import android.widget.CompoundButton;

final class TermsCheckedListener implements
		CompoundButton.OnCheckedChangeListener {
	final LoginView loginView;

	TermsCheckedListener(LoginView loginView) {
		this.loginView = loginView;
	}

	
	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		this.loginView.signUpButton.setEnabled(this.loginView.licenseCheck
				.isChecked());
	}
}
