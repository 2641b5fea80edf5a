package com.studio.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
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
		Hashtable<String, String> form = new Hashtable<String, String>();
		for (String pair : new String(FileHandler.readAll(exchange.getRequestBody()), "UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		String regId = form.get("regId");
		if (regId == null) {
			exchange.sendResponseHeaders(400, -1);
		} else {
			if (exchange.getRequestURI().getPath().endsWith("/unregister"))
				devices.remove(regId);
			else
				devices.put(regId, form);
			exchange.sendResponseHeaders(200, -1);
		}
		exchange.close();
	}
}
