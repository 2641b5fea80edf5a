/*
 * Closes the plain date dialog when its cancel button is clicked, leaving the picker button's text
 * as it was.
 */
package com.base.element.calendar;

import android.view.View;

final class CancelListener
  implements View.OnClickListener
{
  final PersianDatePickerDialog dialog;

  CancelListener(PersianDatePickerDialog paramPersianDatePickerDialog)
  {
    this.dialog = paramPersianDatePickerDialog;
  }

  public final void onClick(View paramView)
  {
    this.dialog.dismiss();
  }
}
