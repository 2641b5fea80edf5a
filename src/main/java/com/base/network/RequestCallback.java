package com.base.network;

/**
 * Told when a request has finished.
 */
public interface RequestCallback {
	/**
	 * result is what readResponse gave (the body, or the saved file's path), null when the request
	 * failed; message is the same text when there is one.
	 */
	void onResponse(HttpResponse response, String result, String message);
}
