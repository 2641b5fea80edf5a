/*
 * When the forgot-password control is clicked, opens an input dialog that asks for an e-mail or
 * phone. The entered value goes to ForgetPasswordDialogCallback, which keeps this listener so it
 * can reach the login view.
 */
package com.studio.components.user;

import android.view.View;

import com.base.element.dialog.InputDialog;

/**
 * @see LoginView
 */
final class ForgetPasswordClickListener implements View.OnClickListener {
	
	final LoginView loginView;

	ForgetPasswordClickListener(LoginView view) {
		loginView = view;
	}

	
	@Override
	public final void onClick(View view) {
		InputDialog dialog = new InputDialog(
				this.loginView.activity,
				"",
				this.loginView.activity
						.getString(com.studio.StringIds.email_or_phone),
				new ForgetPasswordDialogCallback(this),
				com.studio.LayoutIds.dialog_forget_password);
		dialog.show();
	}

}
