package com.studio.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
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
		Hashtable<String, String> form = FileHandler.form(FileHandler.text(exchange.getRequestBody()));
		String question = form.get("question");
		if (question == null || question.trim().length() == 0) {
			FileHandler.answer(exchange, 400, null);
		} else {
			questions.add(form);
			FileHandler.answer(exchange, 200, ("Question " + questions.size() + " received: " + question).getBytes("UTF-8"));
		}
	}
}
