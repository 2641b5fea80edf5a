/*
 * The keyboard's search action runs the same handler as the search button. The method returns true
 * only for that action, so other editor actions keep their default behaviour.
 */
package com.studio.components;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final SearchView searchView;

	SearchEditorActionListener(final SearchView instance) {
		searchView = instance;
	}

	public final boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		boolean handled;
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			searchView.searchClickListener.onClick(null);
			handled = true;
		} else {
			handled = false;
		}
		return handled;
	}
}
