/*
 * When run, calls openKeyPage on the owner held by the given LoginCallback.
 */
package com.studio.components.user;

final class DeferredCallRunnable implements Runnable {
	final LoginCallback owner;
	
	DeferredCallRunnable(LoginCallback loginCallback) {
		this.owner = loginCallback;
	}

	@Override
	public final void run() {
		this.owner.owner.openKeyPage();
	}

}
