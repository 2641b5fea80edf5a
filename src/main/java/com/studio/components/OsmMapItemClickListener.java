/*
 * Passes the clicked row's text to the map's place lookup. The row view must be a TextView, or the
 * cast fails.
 */
package com.studio.components;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class OsmMapItemClickListener implements AdapterView.OnItemClickListener {
	final OsmMap map;

	OsmMapItemClickListener(final OsmMap instance) {
		map = instance;
	}

	public final void onItemClick(AdapterView parentView, View v, int position,
			long id) {
		String name = ((TextView) v).getText().toString();
		map.findPlace(name);
	}
}
