/*
 * Dialog button handler for the SSL error prompt; calling proceed lets the WebView go on loading
 * the page despite the certificate error.
 */
package com.studio.components;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslProceedListener implements DialogInterface.OnClickListener {
	
	private final SslErrorHandler handler;
	
	final StudioWebViewClient client;
	
	SslProceedListener(StudioWebViewClient client, SslErrorHandler handler) {
		this.client = client;
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		this.handler.proceed();
	}
}
