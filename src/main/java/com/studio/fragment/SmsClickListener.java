/*
 * Reads a phone number from the JSON object stored as the clicked view's tag, defaulting to empty.
 * It then opens an SMS dialog for that number, and the dialog's send button goes to
 * SmsSendCallback.
 */
package com.studio.fragment;

import android.view.View;

import com.studio.components.SendSmsDialog;
import com.studio.media.StyleFiles;

import org.json.JSONObject;

final class SmsClickListener implements View.OnClickListener {

	final PageBuilder owner;
	
	SmsClickListener(PageBuilder owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {

		JSONObject json = (JSONObject) v.getTag();
		String phone = StyleFiles
				.getStringOr(
						json,
						"phone",
						"");

		SendSmsDialog sendSmsDlg = new SendSmsDialog(
				owner.activity,
				"",
				phone,
				new SmsSendCallback(this, phone));
		sendSmsDlg.show();
	}

}
