/*
 * Posts the device's GCM registration id to the app server. register sends the id with the device
 * name and device id, retrying up to five times with doubling delays. unregister posts once to the
 * server URL plus /unregister. Both use postParams, which builds a form body and treats any status
 * other than 200 as failure; on success, each updates GCMRegistrar's registered-on-server flag.
 * The server URL and sender id come from string resources.
 */
package com.studio.gcm;

import android.content.Context;
import android.util.Log;

import com.base.utils.device.ContextUtil;
import com.google.android.gcm.GCMRegistrar;
import com.studio.StringIds;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

public final class GcmServerClient {

	private static final String TAG = "AndroidHive GCM";

	private static final int MAX_ATTEMPTS = 5;

	private static final int BACKOFF_MILLI_SECONDS = 2000;

	private static final Random random = new Random();

	public static void register(final Context context,
			final String regId) {
		String serverUrl = getServerUrl(context);

		Map<String, String> params = new HashMap<String, String>();
		params.put("regId", regId);
		params.put("name", ContextUtil.getDeviceName());
		params.put("deviceId",
				ContextUtil.getDeviceId(context));
		// The first wait is 2000 ms plus up to 999 ms of jitter, then doubles each time. For
		// example, 2500, 5000, 10000 and 20000 ms pass between the five attempts, with no wait
		// after the last.
		long backoff = BACKOFF_MILLI_SECONDS + random.nextInt(1000);

		// Retry with exponential backoff
		for (int i = 1; i <= MAX_ATTEMPTS; i++) {
			try {
				GcmServerClient
						.postParams(serverUrl,
								params);
				GCMRegistrar
						.setRegisteredOnServer(context, true);
				return;
			} catch (IOException e) {
				Log.e(TAG,
						"Failed to register on attempt "
								+ i + ":" + e);
				// After the fifth failure the loop stops, the registered flag stays unset and the
				// method returns without error.
				if (i == MAX_ATTEMPTS) {
					break;
				}
				try {
					Thread.sleep(backoff);
				} catch (InterruptedException e2) {
					// Restores the interrupt flag and stops without further attempts.
					Thread.currentThread()
							.interrupt();
					return;
				}

				backoff *= 2;
			}
		}
	}

	private static void postParams(
			String endpoint,
			Map<String, String> params)
			throws IOException {

		URL url;
		try {
			url = new URL(endpoint);
		}
		catch (MalformedURLException e) {
			// A malformed URL becomes an unchecked IllegalArgumentException, which the IOException
			// retry loop doesn't catch.
			throw new IllegalArgumentException(
					"invalid url: " + endpoint);
		}

		StringBuilder bodyBuilder = new StringBuilder();

		Iterator<Map.Entry<String, String>> iterator = params
				.entrySet().iterator();

		while (iterator.hasNext()) {
			Map.Entry<String, String> param = iterator
					.next();
			// Entries are joined as key=value pairs separated by & in the map's iteration order,
			// for example regId=abc&name=x.
			bodyBuilder.append(param.getKey()).append('=').append(param.getValue());
			if (iterator.hasNext()) {
				bodyBuilder.append('&');
			}
		}

		String body = bodyBuilder.toString();

		byte[] bytes = body.getBytes();

		HttpURLConnection conn = null;
		try {
			android.util.Log.e("URL", "> " + url);

			conn = (HttpURLConnection) url.openConnection();

			conn.setDoOutput(true);
			conn.setUseCaches(false);
			// Fixed-length streaming sends the body with a Content-Length equal to its byte count
			// instead of buffering it.
			conn.setFixedLengthStreamingMode(bytes.length);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded;charset=UTF-8");

			OutputStream out = conn
					.getOutputStream();
			out.write(bytes);
			out.close();

			// Any status but 200, including other 2xx codes, counts as failure and triggers a
			// retry in register.
			int status = conn.getResponseCode();
			if (status != 200) {
				throw new IOException(
						"Post failed with error code " + status);
			}

		} finally {
			// The connection is closed whether the post succeeds or throws.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	static void unregister(
			final Context context,
			final String regId) {
		String serverUrl = GcmServerClient
				.getServerUrl(context)
				+ "/unregister";

		Map<String, String> params = new HashMap<String, String>();
		params.put("regId", regId);

		try {
			GcmServerClient.postParams(serverUrl,
					params);
			// The flag is cleared only after a successful post; failures are swallowed and leave
			// it unchanged.
			GCMRegistrar
					.setRegisteredOnServer(context, false);
		} catch (IOException e) {
		}
	}

	public static final String getSenderId(
			final Context context) {
		return context
				.getString(StringIds.gcm_sender_id);
	}

	private static String getServerUrl(final Context context) {
		final String registerUrl = context
				.getString(StringIds.gcm_register_url);
		// Each # in the stored URL becomes &; for example, a resource ending in ?a=1#b=2 yields
		// ?a=1&b=2.
		return registerUrl.replace('#', '&');
	}

	public static String getDisplayMessageAction(
			final Context context) {
		return context
				.getString(StringIds.gcm_display_message_ac);
	}

}
