package com.studio.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;

/**
 * Part of the stand-in back end (see StubServer): the users' commands. /command?version=N answers
 * the text of the next command, the file N+1.txt in its folder, or nothing when there is no such
 * file.
 */
final class CommandHandler implements HttpHandler {

	private final File folder;

	CommandHandler(String folder) {
		this.folder = new File(folder);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getQuery();
		int version = 0;
		if (query != null && query.startsWith("version="))
			version = Integer.parseInt(query.substring(8));
		File file = new File(folder, (version + 1) + ".txt");
		byte[] body = file.isFile() ? FileHandler.read(file) : new byte[0];
		FileHandler.answer(exchange, 200, body.length == 0 ? null : body);
	}
}
