package com.base.element.dialog;

import android.content.Context;

/**
 * Shows a text with no title; the button closes it.
 */
public class TextDialog extends MessageDialog {

	public TextDialog(Context context, String text) {
		super(context, text, "", null);
	}
}
