package com.base.element.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.studio.ViewIds;

/**
 * Asks for a line of text under the message: the main button tells ok, the left button cancel.
 */
public class InputDialog extends MessageDialog {

	private final EditText input;

	public InputDialog(Context context, String title, String message, DialogButtonListener ok,
			DialogButtonListener cancel) {
		super(context, message, title, ok);
		input = new EditText(context);
		((ViewGroup) findViewById(ViewIds.dialog_rootView)).addView(input, 2);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new ButtonCallbackListener(this, cancel));
	}

	public String getInputText() {
		return input.getText().toString();
	}
}
