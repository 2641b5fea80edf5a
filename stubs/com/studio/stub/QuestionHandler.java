package com.studio.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Part of the stand-in back end (see StubServer): takes a question POSTed as a form (question,
 * userId, deviceId), keeps it and answers with its number and text; an empty question gets 400.
 */
public final class QuestionHandler implements HttpHandler {

	/** The questions posted so far, each as its form fields. */
	public static final Vector<Hashtable<String, String>> questions = new Vector<Hashtable<String, String>>();

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Hashtable<String, String> form = new Hashtable<String, String>();
		for (String pair : read(exchange.getRequestBody()).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		String question = form.get("question");
		if (question == null || question.trim().length() == 0) {
			exchange.sendResponseHeaders(400, -1);
		} else {
			questions.add(form);
			byte[] body = ("Question " + questions.size() + " received: " + question).getBytes("UTF-8");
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
