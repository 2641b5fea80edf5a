/*
 * Raises the day field of the plain date dialog by one on each click of its up button, up to 31; a
 * value already at 31 or above is left unchanged.
 */
package com.base.element.calendar;

import android.view.View;

import com.base.utils.number.IntParser;

final class DayUpListener
  implements View.OnClickListener
{
  final PersianDatePickerDialog dialog;

  DayUpListener(PersianDatePickerDialog paramPersianDatePickerDialog)
  {
    this.dialog = paramPersianDatePickerDialog;
  }

  public final void onClick(View paramView)
  {
    int i = IntParser.parse(this.dialog.dayEdit.getText().toString(), 0);
    if (i < 31)
    {
      this.dialog.dayEdit.setText("" + (i+1));
    }
  }
}
