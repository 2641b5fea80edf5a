package com.studio.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Part of the stand-in back end (see StubServer): push registration. A form POSTed to /gcm/register
 * (regId, name, deviceId) is kept under its regId; one POSTed to /gcm/register/unregister drops
 * its regId. A form without regId gets 400.
 */
public final class PushHandler implements HttpHandler {

	/** The devices registered for push messages, each as its form fields, by regId. */
	public static final Hashtable<String, Hashtable<String, String>> devices = new Hashtable<String, Hashtable<String, String>>();

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Hashtable<String, String> form = FileHandler.form(FileHandler.text(exchange.getRequestBody()));
		String regId = form.get("regId");
		if (regId == null) {
			FileHandler.answer(exchange, 400, null);
		} else {
			if (exchange.getRequestURI().getPath().endsWith("/unregister"))
				devices.remove(regId);
			else
				devices.put(regId, form);
			FileHandler.answer(exchange, 200, null);
		}
	}
}
