/*
 * Starts a search when clicked. It clears the results and the cancel flag, and rejects queries
 * shorter than two characters with a message and an empty list. Otherwise it shows a progress
 * dialog that can be cancelled, installs a new adapter, and runs SearchTask on a new thread.
 */
package com.studio.components;

import android.view.View;

import com.base.element.dialog.DownloadProgressDialog;

import java.util.Vector;

final class SearchStartClickListener implements View.OnClickListener {
	final SearchView searchView;
	/**
	 * Set by the dialog's cancel listener and polled by SearchTask, so the background loops can
	 * stop early.
	 */
	boolean cancelled;

	SearchStartClickListener(final SearchView instance) {
		searchView = instance;
		cancelled = false;
	}

	public final void onClick(View v) {
		searchView.results = new Vector();
		cancelled = false;
		String query = searchView.normalizeQuery();
		int len = query.length();
		if (len < 2) {
			searchView.page.showMessage(searchView
					.getResources().getString(
							com.studio.StringIds.minimum_search_message));
			searchView.resultList.setAdapter(null);
		} else {
			DownloadProgressDialog dialog = new DownloadProgressDialog(
					searchView.page, searchView.page.getString(com.studio.StringIds.please_wait));
			dialog.setCancelable(true);
			dialog.setOnCancelListener(new SearchCancelListener(this));
			dialog.show();
			// The results vector was just replaced by an empty one, so this sets the adapter count
			// to 0 until the background task publishes rows.
			searchView.selectedIndex = searchView.results.size();
			searchView.adapterHolder = searchView.createAdapter();
			searchView.resultList.setAdapter(searchView.adapterHolder);
			Thread thread = new Thread(new SearchTask(this, query, dialog, len));
			thread.start();
		}
	}
}
