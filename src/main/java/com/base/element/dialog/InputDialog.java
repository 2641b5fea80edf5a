package com.base.element.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.studio.ViewIds;

/**
 * Asks for a line of text: the main button tells the listener, which reads it with getInputText;
 * the other one closes the dialog. The layout holds the views of MessageDialog and an etText field.
 */
public class InputDialog extends MessageDialog {

	private final EditText input;

	public InputDialog(Context context, String title, String message, DialogButtonListener listener, int layoutId) {
		super(context, message, title, listener, layoutId);
		input = (EditText) findViewById(ViewIds.etText);
		leftButton.setVisibility(View.VISIBLE);
	}

	public String getInputText() {
		return input.getText().toString();
	}
}
