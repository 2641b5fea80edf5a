/*
 * Target of the alarm armed by NotifyReceive.scheduleNotifyAlarm; the URL it forwards is what
 * NotifyReceive hands to UserCommandTask.
 */
package com.studio.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotifyReceiveBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Starts NotifyReceive and passes the alarm's "url" through unchanged.
        Intent serviceIntent = new Intent(context, NotifyReceive.class);
        serviceIntent.putExtra("url", intent.getStringExtra("url"));
        context.startService(serviceIntent);
    }
}
