/*
 * Raises the month field of the plain date dialog by one on each click of its up button, up to 12;
 * a value already at 12 or above is left unchanged.
 */
package com.base.element.calendar;

import android.view.View;

import com.base.utils.number.IntParser;

final class MonthUpListener
  implements View.OnClickListener
{
  final PersianDatePickerDialog dialog;

  MonthUpListener(PersianDatePickerDialog paramPersianDatePickerDialog)
  {
    this.dialog = paramPersianDatePickerDialog;
  }

  public final void onClick(View paramView)
  {
    int i = IntParser.parse(this.dialog.monthEdit.getText().toString(), 0);
    if (i < 12)
    {
      this.dialog.monthEdit.setText("" + (i+1));
    }
  }
}
