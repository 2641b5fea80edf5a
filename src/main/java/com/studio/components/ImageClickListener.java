package com.studio.components;

import android.content.Intent;
import android.view.View;

final class ImageClickListener implements View.OnClickListener {
	final AppListAdapter adapter;

	ImageClickListener(AppListAdapter adapter) {
		this.adapter=adapter;
	}

	@Override
	public final void onClick(View view) {
		String file = view.getTag().toString();
		Intent newact = new Intent(adapter.listView.page, FullScreenImageView.class);
		newact.putExtra("fileName", file);
		adapter.listView.page.openActivity(newact);
	}
}
