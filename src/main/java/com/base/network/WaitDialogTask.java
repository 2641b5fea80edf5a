package com.base.network;

/**
 * Shows a request's wait dialog on the UI thread.
 */
final class WaitDialogTask implements Runnable {

	final HttpResponse response;

	WaitDialogTask(HttpResponse response) {
		this.response = response;
	}

	@Override
	public final void run() {
		response.createWaitDialog();
	}
}
