package com.studio.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.Hashtable;

/**
 * Part of the stand-in back end (see StubServer): takes the reading progress of a lesson list
 * (pageId, index, status, progress, nextTitle, did) or a quiz result (indexId, status, answers,
 * did) POSTed as a form, keeps the latest of each and answers with what it kept; a form with
 * neither pageId nor indexId gets 400.
 */
public final class ProgressHandler implements HttpHandler {

	/** The latest form of each device's lesson list ("did/pageId") and quiz ("did/quiz/indexId"). */
	public static final Hashtable<String, Hashtable<String, String>> reports = new Hashtable<String, Hashtable<String, String>>();

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Hashtable<String, String> form = new Hashtable<String, String>();
		for (String pair : read(exchange.getRequestBody()).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		String key = form.containsKey("pageId") ? form.get("pageId")
				: form.containsKey("indexId") ? "quiz/" + form.get("indexId") : null;
		if (key == null) {
			exchange.sendResponseHeaders(400, -1);
		} else {
			reports.put(form.get("did") + "/" + key, form);
			byte[] body = (key + ": " + form.get("status")).getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
		exchange.close();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int read;
		while ((read = in.read(buffer)) != -1)
			out.write(buffer, 0, read);
		return out.toString("UTF-8");
	}
}
