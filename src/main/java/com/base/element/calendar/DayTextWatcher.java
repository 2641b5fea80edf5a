/*
 * Watches the day field of the plain date dialog and cuts any value above 31 back to its first
 * character, so the field never holds a day past 31 for long.
 */
package com.base.element.calendar;

import android.text.Editable;
import android.text.TextWatcher;

import com.base.utils.number.IntParser;

final class DayTextWatcher
  implements TextWatcher
{
  final PersianDatePickerDialog dialog;

  DayTextWatcher(PersianDatePickerDialog paramPersianDatePickerDialog)
  {
    this.dialog = paramPersianDatePickerDialog;
  }

  /**
   * Runs after every edit, including text set by the up and down buttons and by the dialog when it
   * loads a stored date.
   */
  public final void afterTextChanged(Editable paramEditable)
  {
    String str = this.dialog.dayEdit.getText().toString();
    // Example: typing 3 then 5 gives "35", which exceeds 31 and is cut back to "3".
    if (IntParser.parse(str, 0) > 31)
    {
      // Keep only the first digit; detach the watcher so the change does not re-trigger it
      this.dialog.dayEdit.removeTextChangedListener(this.dialog.dayWatcher);
      this.dialog.dayEdit.setText(str.substring(0, 1));
      this.dialog.dayEdit.addTextChangedListener(this.dialog.dayWatcher);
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
