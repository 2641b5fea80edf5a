/*
 * Sends the text typed into an SMS dialog to the stored phone number. When the app holds SEND_SMS,
 * it sends through SmsSender; otherwise it opens an smsto: compose screen with the text as
 * sms_body. The dialog is dismissed in both cases.
 */
package com.studio.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.base.element.dialog.DialogButtonListener;
import com.base.utils.app.AppHelper;
import com.base.utils.sms.SmsSender;
import com.studio.components.SendSmsDialog;

final class SmsSendCallback implements DialogButtonListener {
	
	final SmsClickListener owner;
	private final String phone;

	SmsSendCallback(SmsClickListener owner, String phone) {
		this.owner = owner;
		this.phone = phone;
	}

	@Override
	public final void onButtonClick(Dialog dialog) {

		// The cast holds only when this callback is attached to a SendSmsDialog, as
		// SmsClickListener does.
		SendSmsDialog smsDialog = (SendSmsDialog) dialog;
		if (AppHelper.hasPermission(owner.owner.activity, "android.permission.SEND_SMS")) {

			SmsSender.send(phone, smsDialog.getInputText(),
					owner.owner.activity);

		} else {

			// Without the permission, hand the message to the default SMS app
			Activity activity = owner.owner.activity;
			String smsBody = smsDialog.getInputText();
			Uri uri = Uri.parse("smsto:" + phone);
			Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
			intent.putExtra("sms_body", smsBody);
			activity.startActivity(intent);
		}

		dialog.dismiss();
	}
}
