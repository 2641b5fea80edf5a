/*
 * Shows the not-logged-in message in a MessageDialog whose button closes it; isLoggedIn posts it
 * through runOnUiThread, so it runs on the UI thread.
 */
package com.studio.media;

import android.app.Activity;

import com.base.element.dialog.MessageDialog;
import com.studio.StringIds;

final class LoginPromptTask implements Runnable
{
	private final Activity host;

	@Override
	final public void run()
	{
		MessageDialog dialog = new MessageDialog(host, host.getString(StringIds.msg_notlogined), "", new DialogCloseListener(this));
		dialog.show();
	}

	LoginPromptTask(Activity context)
	{
		host = context;
	}
}
