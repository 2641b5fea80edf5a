/*
 * Makes the three filter buttons act as one choice by selecting only the clicked one. It reruns
 * the search when the input has at least two characters.
 */
package com.studio.components;

import android.view.View;

final class SearchFilterClickListener implements View.OnClickListener {
	final SearchView searchView;

	SearchFilterClickListener(final SearchView instance) {
		searchView = instance;
	}

	public final void onClick(View v) {
		searchView.allButton.setSelected(false);
		searchView.contentButton.setSelected(false);
		searchView.titleButton.setSelected(false);
		v.setSelected(true);
		if (searchView.searchInput.getText().length() > 1) {
			searchView.searchClickListener.onClick(null);
		}
	}
}
