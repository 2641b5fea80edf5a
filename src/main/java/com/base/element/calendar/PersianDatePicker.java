/*
 * A button that opens the plain date dialog for itself when clicked; the dialog reads a stored
 * date from this button's text and writes the chosen date back into it.
 */
package com.base.element.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.studio.DrawableIds;

public class PersianDatePicker extends Button implements View.OnClickListener {
    public PersianDatePicker(Context context) {
        super(context);
        setOnClickListener(this);
        // Only this constructor sets the drawable background; the XML constructor keeps what its
        // attributes give.
        setBackgroundResource(DrawableIds.btn_bg);
    }

    public PersianDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void onClick(View paramView) {
        new PersianDatePickerDialog(this, getContext()).show();
    }
}
