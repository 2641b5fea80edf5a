/*
 * Closes the wheel date dialog on a cancel click, leaving the picker button's text as it was.
 */
package com.base.element.calendar;

import android.view.View;

final class WheelCancelListener
  implements View.OnClickListener
{
  final WheelPersianDatePickerDialog dialog;

  WheelCancelListener(WheelPersianDatePickerDialog paramWheelPersianDatePickerDialog)
  {
    this.dialog = paramWheelPersianDatePickerDialog;
  }

  public final void onClick(View paramView)
  {
    this.dialog.dismiss();
  }
}
