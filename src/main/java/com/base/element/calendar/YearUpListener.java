/*
 * Raises the year field by one on each click of its up button, with no upper limit; a field parsed
 * as 0 becomes 1.
 */
package com.base.element.calendar;

import android.view.View;

import com.base.utils.number.IntParser;

final class YearUpListener
  implements View.OnClickListener
{
  final PersianDatePickerDialog dialog;

  YearUpListener(PersianDatePickerDialog paramPersianDatePickerDialog)
  {
    this.dialog = paramPersianDatePickerDialog;
  }

  public final void onClick(View paramView)
  {
    int i = 1 + IntParser.parse(this.dialog.yearEdit.getText().toString(), 0);
    this.dialog.yearEdit.setText("" + i);
  }
}
