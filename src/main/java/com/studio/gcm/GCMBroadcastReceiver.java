/*
 * Receiver that routes incoming GCM intents to this package's GCMIntentService by its class name.
 */
package com.studio.gcm;

import android.content.Context;

public class GCMBroadcastReceiver extends
		com.google.android.gcm.GCMBroadcastReceiver {

	@Override
	protected final String getGCMIntentServiceClassName(Context context) {
		return "com.studio.gcm.GCMIntentService";
	}
}
