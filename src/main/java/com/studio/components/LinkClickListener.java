package com.studio.components;

import android.content.Intent;
import android.view.View;

import com.base.utils.app.AppHelper;

final class LinkClickListener implements View.OnClickListener {
	final AppListAdapter adapter;

	LinkClickListener(AppListAdapter adapter) {
		this.adapter=adapter;
	}

	@Override
	public final void onClick(View arg0) {
		// The tag holds the raw LNK: text set by the adapter; e.g. LNK:clip.mp4 opens the video
		// activity, other links go to AppHelper.openUrl.
		String link = arg0.getTag().toString().replace("LNK:", "");
		if (link.endsWith(".mp4") || link.endsWith(".mp3")) {
			Intent newact = new Intent(adapter.listView.page, Activity_VideoView.class);
			newact.putExtra("link", link);
			adapter.listView.page.startActivity(newact);
		} else

			AppHelper.openUrl(link, adapter.listView.page);
	}

}
