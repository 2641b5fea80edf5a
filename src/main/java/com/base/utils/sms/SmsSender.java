/*
 * Sends one text message at once through the device's default SMS manager.
 */
package com.base.utils.sms;

import android.app.Activity;
import android.telephony.SmsManager;

/**
 * Sends a text message straight away.
 */
public final class SmsSender {

	private SmsSender() {
	}

	public static void send(String phone, String text, Activity activity) {
		// With null sent and delivery intents, no report comes back on whether the message went
		// out.
		SmsManager.getDefault().sendTextMessage(phone, null, text, null, null);
	}
}
