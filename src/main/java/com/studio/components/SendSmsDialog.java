/*
 * Title-less dialog with a header, a prefilled text field and OK and Cancel buttons, sized from
 * the screen width. OK and the keyboard's send action both hand the dialog to the callback, which
 * can read getInputText; with no callback, OK just dismisses. Cancel dismisses, and touches
 * outside the dialog do not close it.
 */
package com.studio.components;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.base.element.dialog.DialogButtonListener;
import com.base.utils.device.ContextUtil;
import com.studio.LayoutIds;
import com.studio.ViewIds;

public final class SendSmsDialog extends Dialog
{
	private EditText inputField;
	
	private Button okButton;
	
	private Button cancelButton;
	
	private TextView headerLabel;
	
	private String headerText;
	
	private String initialText;
	
	private Activity activity;
	
	private View.OnClickListener cancelListener;
	
	DialogButtonListener callback;

    public SendSmsDialog(Activity activity, String defText, String caption, DialogButtonListener callback)
    {
		super(activity);

		this.activity = activity;

        // The window feature must be requested before setContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.initialText = defText;

		headerText = caption;

		this.callback = callback;

		this.setContentView(LayoutIds.dialog_send_sms);

		// A transparent window background lets the layout's own background show instead of the
		// default frame.
		this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		headerLabel = ((TextView) (findViewById(ViewIds.lblConfirmHeader)));

		inputField = ((EditText) (findViewById(ViewIds.etText)));

		okButton = ((Button) (findViewById(ViewIds.btnConfirmOk)));

		cancelButton = ((Button) (findViewById(ViewIds.btnConfirmCancel)));

		ViewGroup layout = ((ViewGroup) (findViewById(ViewIds.llConfirm)));
		
		float density = ContextUtil.getDensity(this.activity);
		int sw = ContextUtil.getScreenWidth(getContext());
		
		// Resizes the root layout from the screen width, with the density scaled by widthRatio.
		ContextUtil.resizeLayout(layout, sw, density * ContextUtil.widthRatio);

		if (cancelListener != null)
        {
			cancelButton.setOnClickListener(cancelListener);
		}
        else
        {
			cancelButton.setOnClickListener(new CancelClickListener(this));
		}

		if (this.callback != null)
        {
			okButton.setOnClickListener(new ConfirmClickListener(this));
		}
        else
        {
			okButton.setOnClickListener(new DismissClickListener(this));
		}
				
		inputField.setOnEditorActionListener(new EditorActionListener(this));

		headerLabel.setText(headerText);

		inputField.setText(initialText);

		this.setCanceledOnTouchOutside(false);
	}
	
	/**
	 * Reads the field each time, so the callback sees edits made after construction.
	 */
	public final String getInputText()
    {
		return inputField.getText().toString();
	}
}
