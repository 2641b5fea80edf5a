/*
 * Moves the pager to page 1. If registeredUserName is set, it first clears it and notifies the
 * adapter, so that page shows the sign-up form instead of the activation form.
 */
package com.studio.components.user;

import android.view.View;

final class SignUpTabClickListener implements
		View.OnClickListener {
	final LoginView loginView;

	SignUpTabClickListener(LoginView loginView) {
		this.loginView = loginView;
	}

	
	@Override
	public final void onClick(View view) {
		if (this.loginView.registeredUserName != null) {
			this.loginView.registeredUserName = null;
			this.loginView.pagerAdapter.notifyDataSetChanged();
		}
		this.loginView.pager.setCurrentItem(1,
				true);
	}
}
