package com.base.network;

import android.app.Activity;
import android.content.Context;

import com.base.utils.number.IntParser;
import com.base.utils.storage.PrefStore;

/**
 * Asks the server at url for the commands meant for this user, sending as "version" the version
 * of them the app already has. The answer goes to onCommandResult on the request's thread.
 */
public abstract class CommandTask {

	public String url;
	/** The version of the user's commands the app already has. */
	public int version;
	public Context context;
	/** The page that asked, or null when a service did. */
	protected final Activity activity;

	public CommandTask(Activity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	/** Asks on a new thread. */
	public void start() {
		HttpResponse request = new HttpResponse(url, 0, activity);
		request.params = "version=" + version;
		request.callback = new CommandResponseListener(this);
		request.start();
	}

	/**
	 * result is the server's answer (empty when it has no command), null when the server could not
	 * be asked; tag is the request's message.
	 */
	public abstract void onCommandResult(HttpResponse response, String result, String tag);

	/** The number saved under key, 0 when none is. */
	public static int readInt(Context context, String key) {
		return IntParser.parse(new PrefStore(context).get(key), 0);
	}

	/** Keeps a non-empty result under resultKey and counts the results kept under countKey. */
	public void saveResult(String result, String tag, String resultKey, String countKey) {
		if (result == null || result.length() == 0)
			return;
		PrefStore prefs = new PrefStore(context);
		prefs.put(resultKey, result);
		prefs.putInt(countKey, readInt(context, countKey) + 1);
	}
}
