package com.base.element.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.studio.LayoutIds;
import com.studio.ViewIds;
import com.studio.components.CloseClickListener;

/**
 * A message with a title and a main button; a second, left button that closes the dialog is
 * hidden until a caller shows it. Without a listener the main button closes the dialog.
 */
public class MessageDialog extends Dialog {

	public final Button button;
	public final Button leftButton;
	public final TextView messageView;
	public final DialogButtonListener listener;

	public MessageDialog(Context context, String message, String title, DialogButtonListener listener) {
		this(context, message, title, listener, LayoutIds.dialog);
	}

	/**
	 * The same dialog in another layout that holds its views.
	 */
	protected MessageDialog(Context context, String message, String title, DialogButtonListener listener, int layoutId) {
		super(context);
		this.listener = listener;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layoutId);
		TextView titleView = (TextView) findViewById(ViewIds.title);
		titleView.setText(title);
		titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
		messageView = (TextView) findViewById(ViewIds.message);
		messageView.setText(message);
		button = (Button) findViewById(ViewIds.button_accept);
		button.setOnClickListener(new CloseClickListener(this));
		leftButton = (Button) findViewById(ViewIds.button_cancel);
		leftButton.setOnClickListener(new DismissButtonListener(this));
		leftButton.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupViews();
	}

	/**
	 * Runs once the dialog is created, before it shows; subclasses adjust the views here.
	 */
	protected void setupViews() {
	}
}
