/*
 * Keeps a single static wake lock. Acquiring releases any previous lock first, then creates a full
 * wake lock that turns the screen on and keeps it lit briefly after release. Releasing drops the
 * lock and clears the field.
 */
package com.studio.gcm;

import android.content.Context;
import android.os.PowerManager;

public abstract class WakeLockHelper {

	private static PowerManager.WakeLock wakeLock;

	public static void releaseWakeLock() {
		if (wakeLock != null)
			wakeLock.release();
		wakeLock = null;
	}

	public static void acquireWakeLock(
			Context context) {
		if (wakeLock != null)
			wakeLock.release();
		PowerManager pm = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(
				(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
						| PowerManager.ON_AFTER_RELEASE),
				"WakeLock");
		wakeLock.acquire();
	}

}
