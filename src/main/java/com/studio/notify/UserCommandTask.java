/*
 * Saves each command result under "UserCommandResult"/"UserCommandCount". A non-empty result sets
 * "UserVersion" to "1", which later constructions read through readInt as version, and a FirstPage
 * context is refreshed.
 */
package com.studio.notify;

import android.app.Activity;
import android.content.Context;

import com.base.network.CommandTask;
import com.base.network.HttpResponse;
import com.base.utils.storage.PrefStore;
import com.studio.FirstPage;

public final class UserCommandTask extends CommandTask{
	public UserCommandTask(Activity activity,Context context,String url){
		super(activity,context);
		this.url=url;
		version=readInt(context, "UserVersion");
	}
	@Override
	public final void onCommandResult(HttpResponse response,String result,String tag) {
		super.saveResult(result,tag,"UserCommandResult","UserCommandCount");
		 
		if (context !=null)
		{
			// This is an exact class match, so subclasses of FirstPage and the NotifyReceive
			// service context are not refreshed.
			if (FirstPage.class == context.getClass()){
				FirstPage page=(FirstPage)context;
				page.refresh();
			 
			}
		}
		if (result!=null && result.length()>0)
			 new PrefStore(context).put("UserVersion", "1");
		
	}
}
