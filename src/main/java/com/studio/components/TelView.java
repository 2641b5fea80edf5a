/*
 * Two side-by-side phone-number fields: the area code comes first, with its hint from
 * StringIds.pre_code, then the number. getNumber joins the two and clear empties both.
 */
package com.studio.components;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.studio.StringIds;

public class TelView extends LinearLayout {

	public EditText numberInput;
	public EditText areaCodeInput;

	public TelView(Context context) {
		super(context);

		areaCodeInput = new EditText(context);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		areaCodeInput.setLayoutParams(lp1);
		areaCodeInput.setHint(context.getString(StringIds.pre_code));
		areaCodeInput.setInputType(InputType.TYPE_CLASS_PHONE);

		addView(areaCodeInput);

		numberInput = new EditText(context);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		numberInput.setLayoutParams(lp2);
		numberInput.setInputType(InputType.TYPE_CLASS_PHONE);
		addView(numberInput);

		// The area code field sits left of the number field.
		this.setOrientation(HORIZONTAL);
	}

	/**
	 * Needs this view's own LinearLayout.LayoutParams with a pixel width: 500 gives the number
	 * field 350 and the area code 150, while the constant MATCH_PARENT (-1) gives 0 to both.
	 */
	public final void adjustWidths() {
		LinearLayout.LayoutParams viewParam = (LayoutParams) this
				.getLayoutParams();

		// number input width is 70% and areacode input width is 30% of TelView

		LinearLayout.LayoutParams numberInputParams = (LayoutParams) numberInput
				.getLayoutParams();
		numberInputParams.width = (int) (0.7 * viewParam.width);
		// setLayoutParams is called again so the changed width takes effect.
		numberInput.setLayoutParams(numberInputParams);

		LinearLayout.LayoutParams areaCodeParams = (LayoutParams) areaCodeInput
				.getLayoutParams();
		areaCodeParams.width = (int) (0.3 * viewParam.width);
		areaCodeInput.setLayoutParams(areaCodeParams);

	}
	public final void clear() {
		this.numberInput.setText("");
		this.areaCodeInput.setText("");
	}

	public final String getNumber() {
		// No separator is added: area code "12" and number "345" give "12345".
		return areaCodeInput.getText().toString() + numberInput.getText().toString();
	}

}
