package com.studio.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Part of the stand-in back end (see StubServer): answers a GET with the file at its path under
 * the root folder, or with a folder zipped when the path is the folder's name plus ".zip"; 404
 * when there is neither.
 */
final class FileHandler implements HttpHandler {

	private final File root;

	FileHandler(String root) {
		this.root = new File(root);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		File file = new File(root, path);
		File folder = new File(root, path.replaceAll("\\.zip$", ""));
		byte[] body;
		if (file.isFile())
			body = read(file);
		else if (path.endsWith(".zip") && folder.isDirectory())
			body = zip(folder);
		else
			body = null;
		answer(exchange, body == null ? 404 : 200, body);
	}

	/** Sends the status and the body, none (-1 length) when it is null, and closes the exchange. */
	static void answer(HttpExchange exchange, int code, byte[] body) throws IOException {
		exchange.sendResponseHeaders(code, body == null ? -1 : body.length);
		if (body != null) {
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
		exchange.close();
	}

	/** The name=value pairs of a query or form body, values URL-decoded; empty for null or "". */
	static Hashtable<String, String> form(String text) throws IOException {
		Hashtable<String, String> form = new Hashtable<String, String>();
		if (text == null || text.length() == 0)
			return form;
		for (String pair : text.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0)
				form.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
		}
		return form;
	}

	/** The stream's bytes as UTF-8 text; closes the stream. */
	static String text(InputStream in) throws IOException {
		return new String(readAll(in), "UTF-8");
	}

	static byte[] read(File file) throws IOException {
		return readAll(new FileInputStream(file));
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		copy(in, out);
		return out.toByteArray();
	}

	private static byte[] zip(File folder) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream out = new ZipOutputStream(bytes);
		for (File file : folder.listFiles()) {
			out.putNextEntry(new ZipEntry(file.getName()));
			copy(new FileInputStream(file), out);
			out.closeEntry();
		}
		out.close();
		return bytes.toByteArray();
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int read;
		while ((read = in.read(buffer)) != -1)
			out.write(buffer, 0, read);
		in.close();
	}
}
