package com.base.element.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.studio.LayoutIds;
import com.studio.ViewIds;

/**
 * A message over a text field, in the given layout. With a listener OK hands the dialog to it and
 * leaves closing to it; without one OK closes the dialog. Cancel closes it.
 */
public class InputDialog extends Dialog {

	/** Told when OK is pressed; initDialog binds OK to it. */
	protected DialogButtonListener listener;
	private final String message;
	private final int layoutId;
	private EditText inputField;

	public InputDialog(Context context, String title, String message, DialogButtonListener listener, int layoutId) {
		super(context);
		this.message = message;
		this.listener = listener;
		this.layoutId = layoutId;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setTitle(title);
		initDialog();
	}

	/** Cancel tells cancel instead of closing the dialog. */
	public InputDialog(Context context, String title, String message, DialogButtonListener ok,
			DialogButtonListener cancel) {
		this(context, title, message, ok, LayoutIds.dialog_forget_password);
		findViewById(ViewIds.btnConfirmCancel).setOnClickListener(new ButtonCallbackListener(this, cancel));
	}

	/**
	 * Shows the layout with the message and binds the buttons to the current listener.
	 */
	public void initDialog() {
		setContentView(layoutId);
		((TextView) findViewById(ViewIds.lblConfirmHeader)).setText(message);
		inputField = (EditText) findViewById(ViewIds.etText);
		View okButton = findViewById(ViewIds.btnConfirmOk);
		if (listener != null)
			okButton.setOnClickListener(new ButtonCallbackListener(this, listener));
		else
			okButton.setOnClickListener(new DismissButtonListener(this));
		findViewById(ViewIds.btnConfirmCancel).setOnClickListener(new DismissButtonListener(this));
	}

	/** The text typed so far. */
	public Editable getText() {
		return inputField.getText();
	}

	public String getInputText() {
		return getText().toString();
	}
}
