/*
 * Submits the question typed into an InputDialog to the FAQ dialog's online address, together with
 * the stored user ID and the device ID, and lets SubmitResponseListener report the reply.
 */
package com.studio.components;

import android.app.Dialog;

import com.base.element.dialog.DialogButtonListener;
import com.base.element.dialog.InputDialog;
import com.base.utils.storage.PrefStore;
import com.base.utils.device.ContextUtil;
import com.studio.download.BaseDownloader;
import com.studio.download.QueryParam;

import java.util.Vector;

final class QuestionSubmitCallback implements DialogButtonListener
{
	final FaqDialog owner;
	
	QuestionSubmitCallback(FaqDialog dialog)
    {
		owner = dialog;
	}

	@Override
	public void onButtonClick(Dialog dialog)
    {
		InputDialog input = (InputDialog) dialog;

		String question = input.getText().toString();

        Vector props = new Vector();

        props.addElement(new QueryParam("question", question));

        props.addElement(new QueryParam("userId", (new PrefStore(owner.activity)).getString("userID")));

        props.addElement(new QueryParam("deviceId", ContextUtil.getDeviceId(owner.activity)));
      
        // The input dialog is passed to the response listener, so it is closed only once a reply
        // has arrived.
        BaseDownloader downloader = new BaseDownloader(owner.updateLinkOnline, 1, owner.activity, new SubmitResponseListener(this, input), props);
		
		// The progress indicator is shown before the request starts.
		downloader.showProgress();
		
		downloader.start();
	}
}
