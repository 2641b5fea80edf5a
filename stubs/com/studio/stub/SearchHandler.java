package com.studio.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the stand-in back end (see StubServer): the library search. For "/search?in=folder&s=text"
 * it answers {"items": [...]} with the books, of the pages kept as .sto files in that folder under
 * the root, whose "text" holds the searched text.
 */
final class SearchHandler implements HttpHandler {

	private final File root;

	SearchHandler(String root) {
		this.root = new File(root);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Hashtable<String, String> query = FileHandler.form(exchange.getRequestURI().getRawQuery());
		String folder = query.containsKey("in") ? query.get("in") : "";
		String text = query.containsKey("s") ? query.get("s") : "";
		JSONArray found = new JSONArray();
		try {
			for (File file : new File(root, folder).listFiles()) {
				if (!file.getName().endsWith(".sto"))
					continue;
				JSONArray books = new JSONObject(new String(FileHandler.read(file), "UTF-8")).getJSONObject("content")
						.getJSONArray("items").getJSONObject(0).getJSONArray("items");
				for (int i = 0; i < books.length(); i++) {
					JSONObject book = books.getJSONObject(i);
					if (!book.has("isSection") && book.getJSONObject("attributs").getString("text").contains(text))
						found.put(book);
				}
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		FileHandler.answer(exchange, 200, ("{\"items\": " + found + "}").getBytes("UTF-8"));
	}
}
