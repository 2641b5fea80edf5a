/*
 * Runs the map's area search when the attached view is clicked.
 */
package com.studio.components;

import android.view.View;

final class OsmMapClickListener implements View.OnClickListener {
	final OsmMap map;

	OsmMapClickListener(final OsmMap instance) {
		map = instance;
	}

	public final void onClick(View v) {
		map.searchArea();
	}
}
