/*
 * Places one button element over a page. The constructor keeps the JSON and its "attributs"
 * object. addToScreen builds a LinearLayout and positions it from "place". It then fills the
 * layout through the fragment's addElement with the JSON's "item", and adds it to either the
 * activity's root layout or the host's container.
 */
package com.studio.components;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.studio.FirstPage;
import com.studio.fragment.PageBuilder;
import com.studio.media.StyleFiles;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlacedButton {

	private com.studio.fragment.PageBuilder fragment;
	private FirstPage activity;
	private int index, column;
	private JSONObject json,attributes;

	public PlacedButton(JSONObject json, int index, int column,
			PageBuilder pageFragment, FirstPage ps) {
		this.json = json;
		this.index = index;
		this.column = column;
		fragment = pageFragment;
		activity = ps;
		try {
			// A missing "attributs" object is ignored and leaves attributes null.
			attributes = json.getJSONObject("attributs");
		} catch (JSONException e) {
		}
	}

	public final void addToScreen() {
		try {
			JSONObject item = json.getJSONObject("item");
			LinearLayout linearLayout = new LinearLayout(activity);
			RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(
					android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
					android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
			String place = StyleFiles.getStringOr(json, "place", "");
			// topRight needs only the right rule because top is RelativeLayout's default; any
			// unmatched place, including an empty one, leaves the layout in the top-left corner.
			if (place.compareTo("topRight") == 0)
				linearLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			else if (place.compareTo("buttomRight") == 0) {
				linearLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				linearLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			}
			else if (place.compareTo("buttomLeft") == 0) {
				linearLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				linearLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			}
			else if (place.compareTo("buttomCenter") == 0) {
				linearLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				linearLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			}

			linearLayout.setLayoutParams(linearLayoutParams);
			fragment.addElement(linearLayout, new int[] { index, column }, item);
			// Mode styleFullScreenBtn attaches the layout to the activity's root layout; any other
			// mode attaches it to the host fragment's container.
			if (StyleFiles.getStringOr(attributes, "mode", "").compareTo(
					"styleFullScreenBtn") == 0)
				activity.getRootLayout().addView(linearLayout);
			else
				fragment.getHost().getContainer().addView(linearLayout);
		} catch (JSONException e) {
			// Without an "item" object nothing is built or added.
			e.printStackTrace();
		}
	}
}
