package com.studio.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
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
		Hashtable<String, String> form = FileHandler.form(FileHandler.text(exchange.getRequestBody()));
		String key = form.containsKey("pageId") ? form.get("pageId")
				: form.containsKey("indexId") ? "quiz/" + form.get("indexId") : null;
		if (key == null) {
			FileHandler.answer(exchange, 400, null);
		} else {
			reports.put(form.get("did") + "/" + key, form);
			FileHandler.answer(exchange, 200, (key + ": " + form.get("status")).getBytes("UTF-8"));
		}
	}
}
