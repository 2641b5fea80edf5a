package com.studio.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

/**
 * Stand-in for the app's own back end, which is not on this machine: a small HTTP server on
 * 127.0.0.1:8765, started in the same JVM by the tests and the start command. It serves the files
 * kept under stubs/files (a folder asked for as "name.zip" comes zipped), takes questions at
 * /question, keeps the app's accounts (UserHandler), answers the weather, searches the library,
 * keeps the devices registered for push messages (PushHandler), answers the users' commands and
 * keeps the reading progress and quiz results (ProgressHandler).
 */
public final class StubServer {

	public static final int PORT = 8765;
	private static HttpServer server;

	private StubServer() {
	}

	/** Starts the server once; later calls do nothing. */
	public static synchronized void start() throws IOException {
		if (server != null)
			return;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/", new FileHandler("stubs/files"));
		server.createContext("/question", new QuestionHandler());
		server.createContext("/user/", new UserHandler("stubs/files/user/users.json"));
		server.createContext("/weather", new WeatherHandler("stubs/files/weather"));
		server.createContext("/search", new SearchHandler("stubs/files"));
		server.createContext("/gcm/register", new PushHandler());
		server.createContext("/command", new CommandHandler("stubs/files/command"));
		server.createContext("/progress", new ProgressHandler());
		server.start();
	}
}
