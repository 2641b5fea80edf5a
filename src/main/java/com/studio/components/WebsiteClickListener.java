/*
 * Opens a fixed web address through AppHelper.openUrl, using the message dialog's context,
 * whenever the view it listens to is clicked.
 */
package com.studio.components;

import android.view.View;

import com.base.element.dialog.MessageDialog;
import com.base.utils.app.AppHelper;

public final class WebsiteClickListener implements View.OnClickListener {
	final MessageDialog dialog;
	
	public WebsiteClickListener(MessageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		AppHelper.openUrl("http://developer.example", this.dialog.getContext());
	}
}
