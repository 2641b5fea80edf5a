/*
 * Lowers the day field of the plain date dialog by one on each click of its down button, stopping
 * at 1; a value parsed as 1 or less is left as it is.
 */
package com.base.element.calendar;

import android.view.View;

import com.base.utils.number.IntParser;

final class DayDownListener
  implements View.OnClickListener
{
  final PersianDatePickerDialog dialog;

  DayDownListener(PersianDatePickerDialog paramPersianDatePickerDialog)
  {
    this.dialog = paramPersianDatePickerDialog;
  }

  public final void onClick(View paramView)
  {
    int i = IntParser.parse(this.dialog.dayEdit.getText().toString(), 0);
    if (i > 1)
    {
      i -= 1;
      this.dialog.dayEdit.setText("" + i);
    }
  }
}
