/*
 * Watches the month field of the plain date dialog and cuts any value above 12 back to its first
 * character, so the field never holds a month past 12 for long.
 */
package com.base.element.calendar;

import android.text.Editable;
import android.text.TextWatcher;

import com.base.utils.number.IntParser;

final class MonthTextWatcher
  implements TextWatcher
{
  final PersianDatePickerDialog dialog;

  MonthTextWatcher(PersianDatePickerDialog paramPersianDatePickerDialog)
  {
    this.dialog = paramPersianDatePickerDialog;
  }

  /**
   * Runs after every edit, including text set by the up and down buttons and by the dialog when it
   * loads a stored date.
   */
  public final void afterTextChanged(Editable paramEditable)
  {
    String str = this.dialog.monthEdit.getText().toString();
    // Example: typing 1 then 5 gives "15", which exceeds 12 and is cut back to "1".
    if (IntParser.parse(str, 0) > 12)
    {
      // Keep only the first digit; detach the watcher so the change does not re-trigger it
      this.dialog.monthEdit.removeTextChangedListener(this.dialog.monthWatcher);
      this.dialog.monthEdit.setText(str.substring(0, 1));
      this.dialog.monthEdit.addTextChangedListener(this.dialog.monthWatcher);
    }
  }

  /**
   * Only the final text matters, so the before and during callbacks do nothing.
   */
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
