/*
 * Receives the alarm armed by BookNotifyReceive.scheduleRepeatingNotify and starts that service;
 * the forwarded "url" is null because that alarm intent carries no extras.
 */
package com.studio.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BookNotifyReceiveBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, BookNotifyReceive.class);
        serviceIntent.putExtra("url", intent.getStringExtra("url"));
        context.startService(serviceIntent);
    }
}
