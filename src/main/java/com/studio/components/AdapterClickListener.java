/*
 * Handles a plain tap on a list cell: unless selection mode is locked, it reports the tap to the
 * scroll listener and then clears the last-read marker.
 */
package com.studio.components;

import android.view.View;

final class AdapterClickListener implements View.OnClickListener {
	final AppListAdapter adapter;

	AdapterClickListener(AppListAdapter adapter) {
		this.adapter=adapter;
	}

	@Override
	public final void onClick(View arg0) {
		if(!adapter.listView.selectionLocked){
		adapter.listView.scrollListener.handleItemClick(adapter.listView.page);
		adapter.listView.clearLastRead();}
	}
}
