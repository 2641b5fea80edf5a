/*
 * Dialog button handler for the SSL error prompt; cancelling the handler stops loading the page
 * that raised the error.
 */
package com.studio.components;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslCancelListener implements DialogInterface.OnClickListener {
	
	private final SslErrorHandler handler;
	
	final StudioWebViewClient client;
	
	SslCancelListener(StudioWebViewClient client, SslErrorHandler handler) {
		this.client = client;
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		this.handler.cancel();
	}
}
