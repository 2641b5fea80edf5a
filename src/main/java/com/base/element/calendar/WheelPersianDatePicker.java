/*
 * A button that opens the wheel date dialog for itself; the dialog places its wheels from a
 * year/month/day in this button's text and writes the chosen date back.
 */
package com.base.element.calendar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.studio.DrawableIds;

public class WheelPersianDatePicker extends Button implements View.OnClickListener {

    /**
     * The dialog uses this activity for the screen width and this title for its heading; only the
     * Activity constructor sets them.
     */
    Activity activity;
    String title;

    public WheelPersianDatePicker(Activity activity, String title) {
        super(activity);
        this.activity = activity;
        this.title = title;
        setOnClickListener(this);
        setBackgroundResource(DrawableIds.btn_bg);
    }

    public WheelPersianDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void onClick(View paramView) {
        new WheelPersianDatePickerDialog(this, getContext()).show();
    }

}
