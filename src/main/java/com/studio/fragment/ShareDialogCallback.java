/*
 * Dialog button callback that reads the view's tag text again at click time. It passes the text to
 * AppHelper.share with the app name and an empty string, then dismisses the dialog.
 */
package com.studio.fragment;

import android.app.Dialog;
import android.view.View;

import com.base.element.dialog.DialogButtonListener;
import com.base.utils.app.AppHelper;
import com.studio.StringIds;

final class ShareDialogCallback implements DialogButtonListener {

	final ShareClickListener owner;
	private final View view;

	ShareDialogCallback(ShareClickListener owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public final void onButtonClick(Dialog dialog) {
		String shareText = view.getTag().toString();
		AppHelper.share(owner.owner.activity, owner.owner.activity
				.getString(StringIds.app_name), "",
				shareText);
		dialog.dismiss();
	}
}
