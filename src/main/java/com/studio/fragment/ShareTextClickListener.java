/*
 * Gathers the text of the host's content view into a buffer through the builder's collectText,
 * then shares the result with the app name.
 */
package com.studio.fragment;

import android.view.View;

import com.base.utils.app.AppHelper;
import com.studio.StringIds;

final class ShareTextClickListener implements View.OnClickListener {
	
	final PageBuilder owner;

	ShareTextClickListener(PageBuilder owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View arg0) {
		StringBuffer textBuffer = new StringBuffer();
		owner.collectText(owner.host.getContentView(), textBuffer);
		AppHelper.share(owner.activity, owner.activity
				.getString(StringIds.app_name), "",
				textBuffer.toString());
	}
}
