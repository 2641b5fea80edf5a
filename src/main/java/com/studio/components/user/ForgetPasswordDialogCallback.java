/*
 * Turns the forgot-password dialog's input into a request: the typed text is URI-encoded, appended
 * to the getPasswordLink attribute as an email parameter, and sent by a downloader whose reply
 * goes to ForgetPasswordResponseHandler.
 */
package com.studio.components.user;

import android.app.Dialog;
import android.net.Uri;

import com.base.element.dialog.DialogButtonListener;
import com.base.element.dialog.InputDialog;
import com.studio.download.BaseDownloader;

import org.json.JSONException;

final class ForgetPasswordDialogCallback implements DialogButtonListener {
	
	final ForgetPasswordClickListener clickListener;

	ForgetPasswordDialogCallback(ForgetPasswordClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void onButtonClick(Dialog dialog) {
		String getPasswordLink;
		InputDialog forgetDialog = (InputDialog) dialog;
		try {
			// The parameter is joined with &, so the stored link must already carry a query. A
			// missing getPasswordLink throws before dismiss, so the dialog stays open and no
			// request is sent.
			getPasswordLink = this.clickListener.loginView.attrs
					.getString("getPasswordLink") + "&email="
					+ Uri.encode(forgetDialog.getInputText());
			forgetDialog.dismiss();
			BaseDownloader downloader = new BaseDownloader(getPasswordLink,
					this.clickListener.loginView.activity,
					new ForgetPasswordResponseHandler(this));
			downloader.prepare();
			downloader.start();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
