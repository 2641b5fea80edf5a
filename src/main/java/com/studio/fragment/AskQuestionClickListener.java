package com.studio.fragment;

import android.view.View;

import com.studio.components.FaqDialog;

import org.json.JSONObject;

/**
 * Opens the ask-a-question dialog with the links in the button's "attributs".
 */
final class AskQuestionClickListener implements View.OnClickListener {

	final PageBuilder owner;

	private final JSONObject item;

	AskQuestionClickListener(PageBuilder owner, JSONObject item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		new FaqDialog(owner.activity, item, owner).show();
	}
}
