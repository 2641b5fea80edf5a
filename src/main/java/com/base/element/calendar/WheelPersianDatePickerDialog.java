/*
 * Picks a date with three numeric wheels: day 1–31, month 1–12, and a year range starting at
 * minYear and ending at the device's current year. The constructor sets the heading from the
 * picker's title; onCreate sizes the layout, builds the wheel adapters, places the wheels and
 * wires OK and Cancel. Wheel positions are zero-based, so the loading code subtracts minYear or 1
 * and the OK listener adds the same amounts back.
 */
package com.base.element.calendar;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.studio.ViewIds;
import com.studio.LayoutIds;
import com.base.element.calendar.widget.WheelView;
import com.base.element.calendar.widget.adapters.NumericWheelAdapter;
import com.base.utils.common.DeviceInfo;
import com.base.utils.common.StringUtils;
import com.base.utils.display.ContextUtil;
import com.base.utils.number.IntParser;

final class WheelPersianDatePickerDialog extends Dialog {

    final WheelPersianDatePicker picker;
    WheelView dayWheel;
    WheelView monthWheel;
    /**
     * Lowest year on the year wheel; year wheel position p stands for year minYear + p.
     */
    int minYear;
    WheelView yearWheel;
    private View.OnClickListener okListener = new WheelOkListener(this);
    private View.OnClickListener cancelListener = new WheelCancelListener(this);

    public WheelPersianDatePickerDialog(WheelPersianDatePicker paramWheelPersianDatePicker, Context paramContext) {
        super(paramContext);
        this.picker = paramWheelPersianDatePicker;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.dialog_date_layout);
        ((TextView) findViewById(ViewIds.lblHead)).setText(picker.title);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    protected final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        float ratio = ContextUtil.scaleFactor;
        // The width is the screen width times the shared scale factor, and the height passed is
        // the full screen height.
        float width = ContextUtil.getScreenWidth(picker.activity) * ratio;
        ContextUtil.resizeLayout((ViewGroup) findViewById(ViewIds.ll), ContextUtil.getScreenHeight(getContext()), width);
        this.dayWheel = ((WheelView) findViewById(ViewIds.wvDay));
        // The day adapter pads with a space ("%2d" turns 7 into " 7"), while month and year pad
        // with zeros ("%02d" turns 7 into "07").
        NumericWheelAdapter dayAdapter = new NumericWheelAdapter(getContext(), 1, 31, "%2d");
        dayAdapter.setItemResource(LayoutIds.wheel_text_item);
        dayAdapter.setItemTextResource(ViewIds.text);
        this.dayWheel.setViewAdapter(dayAdapter);
        // Cyclic wheels wrap around, so scrolling past 31 returns to 1.
        this.dayWheel.setCyclic(true);
        this.monthWheel = ((WheelView) findViewById(ViewIds.wvMonth));
        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(getContext(), 1, 12, "%02d");
        monthAdapter.setItemResource(LayoutIds.wheel_text_item);
        monthAdapter.setItemTextResource(ViewIds.text);
        this.monthWheel.setViewAdapter(monthAdapter);
        this.monthWheel.setCyclic(true);
        this.yearWheel = ((WheelView) findViewById(ViewIds.wvYear));
        DeviceInfo deviceInfo = new DeviceInfo();
        // Offer the last 70 years up to the current one
        minYear = deviceInfo.year - 70;
        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(getContext(), minYear, deviceInfo.year, "%02d");
        yearAdapter.setItemResource(LayoutIds.wheel_text_item);
        yearAdapter.setItemTextResource(ViewIds.text);
        this.yearWheel.setViewAdapter(yearAdapter);
        this.yearWheel.setCyclic(true);
        // The default position 35 stands for minYear + 35, halfway through the 70-year offset, and
        // is used unless the button already holds a date.
        this.yearWheel.setCurrentItem(35);
        findViewById(ViewIds.btnOk).setOnClickListener(this.okListener);
        findViewById(ViewIds.btnCancel).setOnClickListener(this.cancelListener);
        String str = this.picker.getText().toString();
        // Text that is no year/month/day (a caption) leaves the wheels where they are.
        if (StringUtils.isNotEmpty(str) && str.split("/").length > 2) {
            // Text is stored as year/month/day
            String[] arrayOfString = str.split("/");
            // Turns stored text back into zero-based positions: "1380/07/03" with minYear 1333
            // gives year position 47, month 6 and day 2. The year's default passed to IntParser is
            // 1, while month and day use 0.
            this.yearWheel.setCurrentItem(IntParser.parse(arrayOfString[0], 1) - this.minYear);
            this.monthWheel.setCurrentItem(IntParser.parse(arrayOfString[1], 0) - 1);
            this.dayWheel.setCurrentItem(IntParser.parse(arrayOfString[2], 0) - 1);
        }
    }
}
