package com.base.network;

import android.app.Activity;
import android.content.Context;

import com.base.element.dialog.DownloadProgressDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * One HTTP request: method 0 is GET with params as the query, 1 is POST with params as the form
 * body. run() does it on the calling thread, start() on a new one; the callback then gets what
 * readResponse made of the answer, or null when it failed.
 */
public class HttpResponse implements Runnable {

	/** Set to make every running download stop at its next chunk. */
	protected static boolean stopAll;

	public Context context;
	protected String params = "";
	protected RequestCallback callback;
	/** The last answer any request got before this one was made. */
	protected String previousResponse;
	/** Set to make this download stop at its next chunk. */
	protected boolean stopped;
	/** Whatever the caller wants to find again in its listener. */
	public Object tag;
	/** The JSON of the item the request is for. */
	public JSONObject attributes;
	private final String url;
	private final int method;
	private HttpURLConnection connection;
	private DownloadProgressDialog waitDialog;

	public HttpResponse(String url, int method, Activity context) {
		this.url = url;
		this.method = method;
		this.context = context;
	}

	public void start() {
		new Thread(this).start();
	}

	@Override
	public void run() {
		String result = null;
		try {
			boolean post = method == 1;
			String address = post || params.length() == 0 ? url : url + (url.indexOf('?') < 0 ? "?" : "&") + params;
			connection = (HttpURLConnection) new URL(address).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			if (post) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(params.getBytes("UTF-8"));
				out.close();
			}
			result = readResponse(connection, connection.getInputStream());
		} catch (IOException e) {
			result = null;
		}
		dismissDialog();
		if (callback != null)
			callback.onResponse(this, result, result);
	}

	/**
	 * Reads the whole answer as UTF-8 text.
	 */
	protected String readResponse(HttpURLConnection connection, InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int read;
		while ((read = in.read(buffer)) != -1)
			out.write(buffer, 0, read);
		in.close();
		return out.toString("UTF-8");
	}

	/**
	 * Shows a wait dialog until the answer comes.
	 */
	public void showDialog() {
		if (context instanceof Activity)
			((Activity) context).runOnUiThread(new WaitDialogTask(this));
	}

	final void createWaitDialog() {
		waitDialog = new DownloadProgressDialog(context);
		waitDialog.show();
	}

	public void dismissDialog() {
		if (waitDialog != null)
			waitDialog.dismiss();
	}

	public void prepare() {
		showDialog();
	}

	public void showProgress() {
		showDialog();
	}

	/** Lets go of the connection. */
	public void close() {
		if (connection != null)
			connection.disconnect();
	}

	public void finish() {
		close();
	}
}
