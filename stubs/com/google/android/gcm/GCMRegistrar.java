package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the GCM client library's GCMRegistrar together with the GCM service it asks (neither
 * is on this machine): register gives the app a registration id of its own, kept in the library's
 * preferences, and sends it back to the app's GCMBroadcastReceiver as the service's answer;
 * setRegisteredOnServer notes whether the app's server holds the id.
 */
public final class GCMRegistrar {

	static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";

	private GCMRegistrar() {
	}

	public static void register(Context context, String... senderIds) {
		SharedPreferences prefs = getPreferences(context);
		String id = prefs.getString("regId", "");
		if (id.length() == 0) {
			id = senderIds[0] + ":" + UUID.randomUUID();
			prefs.edit().putString("regId", id).apply();
		}
		context.sendBroadcast(new Intent(ACTION_REGISTRATION).setPackage(context.getPackageName())
				.putExtra("registration_id", id));
	}

	public static void setRegisteredOnServer(Context context, boolean flag) {
		getPreferences(context).edit().putBoolean("onServer", flag).apply();
	}

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE);
	}
}
