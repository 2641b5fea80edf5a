/*
 * Runs a UserCommandTask for a URL on a repeating alarm. scheduleNotifyAlarm arms an inexact alarm
 * carrying the URL to NotifyReceiveBroadcast, which starts this IntentService; onHandleIntent then
 * starts the task only for a non-empty URL.
 */
package com.studio.notify;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class NotifyReceive extends IntentService {

	public NotifyReceive() {
		super("Corvale notify");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String url = intent.getStringExtra("url");
		if (url != null && url.length() > 0)
			new UserCommandTask(null, this, url).start();
	}

	public static void scheduleNotifyAlarm(Context context, int interval,
			String url) {
		// The same value serves as both first delay and repeat period, so 60000 fires a minute
		// from now and then every minute.
		if (interval <= 0)
			interval = 180000;// 3 minutes
		Intent intent = new Intent(context, NotifyReceiveBroadcast.class);
		intent.putExtra("url", url);
		PendingIntent pi = PendingIntent.getBroadcast(context, 10045, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		long triggerTime = System.currentTimeMillis() + interval;

		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(ALARM_SERVICE);
		alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, triggerTime,
				interval, pi);
	}

}
