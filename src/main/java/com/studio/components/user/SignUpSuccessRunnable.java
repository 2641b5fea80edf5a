/*
 * Notifies the login pager adapter so its pages are rebuilt, which turns the second page into the
 * activation form.
 */
package com.studio.components.user;

final class SignUpSuccessRunnable implements Runnable {
	final SignUpResponseHandler responseHandler;

	SignUpSuccessRunnable(SignUpResponseHandler signUpResponseHandler) {
		responseHandler = signUpResponseHandler;
	}

	
	@Override
	public final void run() {
		this.responseHandler.signUpListener.loginView.pagerAdapter.notifyDataSetChanged();
	}
}
