package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the GCM client library's GCMBaseIntentService (com.google.android.gcm, not served):
 * turns what GCMBroadcastReceiver hands it into the app's callbacks. A registration answer goes to
 * onRegistered (or onError, or onUnregistered), a message to onMessage, and a note of messages the
 * server dropped to onDeletedMessages.
 */
public abstract class GCMBaseIntentService extends IntentService {

	protected GCMBaseIntentService() {
		super("GCMIntentService");
	}

	@Override
	protected final void onHandleIntent(Intent intent) {
		Context context = getApplicationContext();
		if (GCMRegistrar.ACTION_REGISTRATION.equals(intent.getAction())) {
			if (intent.hasExtra("registration_id"))
				onRegistered(context, intent.getStringExtra("registration_id"));
			else if (intent.hasExtra("error"))
				onError(context, intent.getStringExtra("error"));
			else
				onUnregistered(context, intent.getStringExtra("unregistered"));
		} else if ("deleted_messages".equals(intent.getStringExtra("message_type")))
			onDeletedMessages(context, Integer.parseInt(intent.getStringExtra("total_deleted")));
		else
			onMessage(context, intent);
	}

	protected abstract void onMessage(Context context, Intent intent);

	protected void onDeletedMessages(Context context, int total) {
	}

	protected abstract void onError(Context context, String errorId);

	/** True to try again later. */
	protected boolean onRecoverableError(Context context, String errorId) {
		return true;
	}

	protected abstract String[] getSenderIds(Context context);

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onUnregistered(Context context, String registrationId);
}
