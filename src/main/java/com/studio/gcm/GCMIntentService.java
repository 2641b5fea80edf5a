/*
 * Receives GCM events. Each pushed message's msg extra becomes a notification while a wake lock
 * holds the screen on, and deleted-message counts become a notification too. Registration and
 * unregistration ids are forwarded to GcmServerClient. showNotification first parses the text as
 * JSON and hands its fields to NotificationHelper. Text that isn't JSON becomes a simple
 * notification that opens FirstPage.
 */
package com.studio.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.base.network.NotificationHelper;
import com.google.android.gcm.GCMBaseIntentService;
import com.studio.DrawableIds;
import com.studio.FirstPage;
import com.studio.StringIds;
import com.studio.media.StyleFiles;

import org.json.JSONException;
import org.json.JSONObject;

public class GCMIntentService
		extends GCMBaseIntentService {

	static private void showNotification(
			Context context, String jsonMsg) {
		// A null or empty message shows nothing.
		if (jsonMsg != null
				&& jsonMsg.length() > 0) {
			JSONObject json;
			try {
				json = new JSONObject(jsonMsg);

				// Missing string fields fall back to empty strings, so a JSON object without them
				// still reaches NotificationHelper.
				int type_key = StyleFiles
						.getIntSafe(json, "key");

				String openUrl = StyleFiles
						.getStringOr(json, "OPEN_URL",
								"");
				String imageBase64 = StyleFiles
						.getStringOr(json, "BASE64_NOTIFY_IMAGE",
								"");
				String openDialog = StyleFiles
						.getStringOr(json, "OPEN_DIALOG",
								"");
				String imageUrl = StyleFiles
						.getStringOr(json, "IMAGE_URL",
								"");

				String text = StyleFiles
						.getStringOr(json, "text",
								"");
				String title = StyleFiles
						.getStringOr(json, "title",
								"");
				// An empty or missing title falls back to the app name.
				if (title == null
						|| title.length() <= 0) {
					title = context
							.getString(StringIds.app_name);
				}

				NotificationHelper.showNotification(
						text, openUrl,
						imageBase64,
						type_key, null, null,
						openDialog,
						imageUrl,
						context, null,
						title);

			} catch (JSONException e) {
				// Not JSON: show the raw message as a plain notification
				int icon = DrawableIds.ic_launcher;
				CharSequence tickerText = jsonMsg;
				long when = System.currentTimeMillis();

				CharSequence contentTitle = context
						.getString(StringIds.app_name);
				CharSequence contentText = tickerText;

				Notification notification = new Notification(icon,
						tickerText, when);

				Intent notificationIntent = new Intent(
						context, FirstPage.class);
				// CLEAR_TOP with SINGLE_TOP brings an existing FirstPage to the front instead of
				// stacking a new one.
				notificationIntent
						.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				// Request code 0 and the fixed notify id 0 mean each plain notification replaces
				// the previous one.
				PendingIntent contentIntent = PendingIntent
						.getActivity(context, 0,
								notificationIntent, PendingIntent.FLAG_IMMUTABLE);
				notification.setLatestEventInfo(context,
						contentTitle, contentText,
						contentIntent);

				String ns = Context.NOTIFICATION_SERVICE;
				NotificationManager nm = (NotificationManager) context
						.getSystemService(ns);
				// Auto-cancel removes the notification when tapped; sound and vibration use the
				// device defaults.
				notification.flags |= Notification.FLAG_AUTO_CANCEL;
				notification.defaults |= Notification.DEFAULT_SOUND;
				notification.defaults |= Notification.DEFAULT_VIBRATE;
				nm.notify(0, notification);

			}
		}
	}

	@Override
	protected final void onDeletedMessages(Context context, int total) {
		// The deleted count is formatted into the gcm_deleted string, which then goes through the
		// same notification path as a pushed message.
		String message = getString(
				StringIds.gcm_deleted, total);
		showNotification(context, message);
	}

	@Override
	protected final void onMessage(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// The payload comes from the msg extra; if it is missing, the value is null, which
		// showNotification ignores.
		String msg = bundle.getString("msg");
		System.out.println("Received messages notification:"
				+ msg);

		// The screen wakes for the message and stays on a moment after.
		WakeLockHelper.acquireWakeLock(context);
		showNotification(context, msg);
		WakeLockHelper.releaseWakeLock();
	}

	/**
	 * Errors are dropped without a notification or retry.
	 */
	@Override
	public final void onError(Context context, String errorId) {
	}

	@Override
	protected final boolean onRecoverableError(Context context, String errorId) {
		// Leaves the retry decision to the base class.
		return super.onRecoverableError(context, errorId);
	}

	@Override
	protected final String[] getSenderIds(Context context) {
		// Exactly one sender id is returned, read from string resources.
		String projectId = GcmServerClient.getSenderId(context);

		return new String[] { projectId };
	}

	@Override
	protected final void onRegistered(Context context,
			String registrationId) {
		// The new registration id goes to the app server, which retries and then marks the device
		// registered.
		GcmServerClient.register(context, registrationId);
	}

	@Override
	protected final void onUnregistered(Context context,
			String registrationId) {
		// Posts the id to the server's unregister endpoint once, clearing the registered flag only
		// on success.
		GcmServerClient.unregister(context, registrationId);
	}

}
