/*
 * Click listener that hands the JSON object it was built with to the builder's showSmsDialog,
 * whichever view was clicked.
 */
package com.studio.fragment;

import android.view.View;

import org.json.JSONObject;

final class JsonClickListener implements View.OnClickListener {

	final PageBuilder owner;
	
	private final JSONObject json;

	JsonClickListener(PageBuilder owner, JSONObject json) {
		this.owner = owner;
		this.json = json;
	}

	@Override
	public final void onClick(View view) {
		owner.showSmsDialog(json);
	}
}
