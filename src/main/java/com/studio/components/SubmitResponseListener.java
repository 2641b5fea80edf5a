/*
 * Reports the result of a question submission. A null body shows the internet error message and
 * leaves the input dialog open for another try. Any other body closes the dialog and is shown as
 * the message.
 */
package com.studio.components;

import com.base.element.dialog.InputDialog;
import com.base.network.HttpResponse;
import com.studio.StringIds;
import com.studio.download.ResponseListener;

final class SubmitResponseListener implements ResponseListener
{
	final QuestionSubmitCallback owner;
	
	private final InputDialog inputDialog;
	
	SubmitResponseListener(QuestionSubmitCallback callback, InputDialog dialog)
    {
		owner = callback;
		inputDialog = dialog;
	}

	@Override
	public void onRequestComplete(HttpResponse response, String body)
    {
		// The response is closed first, on both paths.
		response.close();
		
		if (body == null)
        {
			owner.owner.activity.showMessage(owner.owner.activity.getString(StringIds.internet_error));
		}
        else
        {
			inputDialog.dismiss();
			
			owner.owner.activity.showMessage(body);
		}
	}
}
