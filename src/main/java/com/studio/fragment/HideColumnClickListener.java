/*
 * Toggles a hidden column on the builder's list. When the scroll listener holds an AppListView
 * with no column hidden, it reads attributs.columnIndex from the item JSON and hides that column.
 * When a column is already hidden, it shows all columns again by setting -1. If there is no list,
 * or the list is some other class, it only logs an error.
 */
package com.studio.fragment;

import android.view.View;

import com.base.utils.logging.Logger;
import com.base.utils.number.IntParser;
import com.studio.components.AppListView;
import com.studio.media.StyleFiles;

import org.json.JSONException;
import org.json.JSONObject;

final class HideColumnClickListener implements View.OnClickListener {

	final PageBuilder owner;
	
	private final JSONObject item;

	HideColumnClickListener(
			PageBuilder owner, JSONObject item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		if (owner.scrollListener != null
				&& owner.scrollListener.getListView() != null
				&& AppListView.class == owner.scrollListener
						.getListView().getClass()) {

			AppListView listView = (AppListView) owner.scrollListener
					.getListView();
			// Toggle: hide the configured column, or show all columns again
			if (listView.getHideColumnIndex() < 0) {

				JSONObject attributs = null;
				try {
					attributs = item
							.getJSONObject("attributs");
				} catch (JSONException e) {
					// An item without an attributs object makes the click do nothing.
					return;
				}
				String strHideColumnIndex = StyleFiles
						.getStringOr(
								attributs,
								"columnIndex",
								"");
				// The empty default for columnIndex is passed to parseInt with 0 as its fallback.
				int hideColumnIndex = IntParser.parseInt(
						strHideColumnIndex, 0);

				listView.setHideColumnIndex(hideColumnIndex);
			} else {
				listView.setHideColumnIndex(-1);
			}

		} else {
			Logger.log("Error - List view for hide list column not exists .");
		}
	}
}
