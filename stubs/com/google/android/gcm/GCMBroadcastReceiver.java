package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the GCM client library's GCMBroadcastReceiver (com.google.android.gcm, not served):
 * hands each registration answer and message it receives to the app's GCM intent service.
 */
public abstract class GCMBroadcastReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		context.startService(new Intent(intent).setClassName(context, getGCMIntentServiceClassName(context)));
	}

	/** The full class name of the app's GCMBaseIntentService. */
	protected abstract String getGCMIntentServiceClassName(Context context);
}
