package com.studio.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the stand-in back end (see StubServer): the app's accounts, answering the forms posted
 * to /user/login, signup, activate, forget, phone and password. It keeps the users it is sent in
 * memory, starting with those in stubs/files/user/users.json. Passwords are kept as the app sends
 * them (encoded). A sign-up gets a random activation key that would reach the user by e-mail; it
 * is never sent back, so an account made here stays unactivated.
 */
final class UserHandler implements HttpHandler {

	private final Hashtable<String, JSONObject> users = new Hashtable<String, JSONObject>();
	private final SecureRandom random = new SecureRandom();

	UserHandler(String usersFile) throws IOException {
		try {
			JSONArray list = new JSONArray(new String(FileHandler.read(new File(usersFile)), "UTF-8"));
			for (int i = 0; i < list.length(); i++)
				users.put(list.getJSONObject(i).getString("email"), list.getJSONObject(i));
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Hashtable<String, String> form = FileHandler.form(exchange.getRequestURI().getRawQuery());
		form.putAll(FileHandler.form(FileHandler.text(exchange.getRequestBody())));
		String answer;
		try {
			synchronized (users) {
				answer = answer(path.substring(path.lastIndexOf('/') + 1), form);
			}
		} catch (JSONException e) {
			answer = e.getMessage();
		}
		FileHandler.answer(exchange, 200, answer.getBytes("UTF-8"));
	}

	private String answer(String action, Hashtable<String, String> form) throws JSONException {
		String email = value(form, "email");
		JSONObject user = users.get(email);
		if (action.equals("signup")) {
			if (user != null)
				return "This e-mail is already registered.";
			user = new JSONObject();
			for (String name : new String[] { "email", "password", "firstName", "lastName", "phone" })
				user.put(name, value(form, name));
			user.put("userID", String.valueOf(users.size() + 1));
			user.put("key", String.valueOf(100000 + random.nextInt(900000)));
			users.put(email, user);
			return new JSONObject().put("key", "true").toString();
		} else if (action.equals("login")) {
			if (user == null || !user.getString("password").equals(value(form, "password")))
				return "Wrong e-mail or password.";
			if (user.has("key"))
				return "This account is not activated yet.";
			return account(user, false).toString();
		} else if (action.equals("activate")) {
			if (user == null || !user.has("key") || !user.getString("key").equals(value(form, "key")))
				return "Wrong activation key.";
			user.remove("key");
			return account(user, true).toString();
		} else if (action.equals("forget")) {
			for (JSONObject each : users.values())
				if (each.getString("email").equals(email) || each.getString("phone").equals(email))
					return "The password was sent to " + each.getString("email") + ".";
			return "No account has this e-mail or mobile number.";
		} else if (action.equals("phone")) {
			if (user == null)
				return "No account has this e-mail.";
			user.put("phone", value(form, "phone"));
			return new JSONObject().put("key", "true").toString();
		} else if (action.equals("password")) {
			if (user == null || !user.getString("password").equals(value(form, "oldPassword")))
				return "The current password is wrong.";
			user.put("password", value(form, "newPassword"));
			return new JSONObject().put("key", "true").toString();
		}
		return "Unknown request.";
	}

	/** What a sign-in or an activation answers: the account, and for the latter its log-in. */
	private static JSONObject account(JSONObject user, boolean withLogin) throws JSONException {
		JSONObject account = new JSONObject();
		for (String name : new String[] { "firstName", "lastName", "userID", "phone" })
			account.put(name, user.getString(name));
		if (withLogin) {
			account.put("userName", user.getString("email"));
			account.put("password", user.getString("password"));
		}
		return account;
	}

	private static String value(Hashtable<String, String> form, String name) {
		String value = form.get(name);
		return value == null ? "" : value;
	}
}
