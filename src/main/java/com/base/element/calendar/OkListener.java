/*
 * When OK is clicked, turns the three fields of the plain date dialog into year/MM/DD text on the
 * picker button, then closes the dialog.
 */
package com.base.element.calendar;

import android.view.View;

import com.base.utils.number.IntParser;

final class OkListener
  implements View.OnClickListener
{
  final PersianDatePickerDialog dialog;

  OkListener(PersianDatePickerDialog paramPersianDatePickerDialog)
  {
    this.dialog = paramPersianDatePickerDialog;
  }

  public final void onClick(View paramView)
  {
    String str1 = this.dialog.yearEdit.getText().toString();
    // Expand a shortened year to four digits
    if (str1.length() < 2)
      str1 = "139" + str1;
    else if (str1.length() < 3)
      str1 = "13" + str1;
    else if (str1.length() < 4)
      str1 = "1" + str1;
    // For example, "5" becomes "1395", "95" becomes "1395" and "402" becomes "1402"; a year of
    // four or more characters is kept as typed.
    int i = IntParser.parse(str1, 0);
    int j = IntParser.parse(this.dialog.monthEdit.getText().toString(), 0);
    // A month or day outside 1–12 or 1–31, including one parsed as 0, falls back to 1.
    if ((j > 12) || (j <= 0))
      j = 1;
    int k = IntParser.parse(this.dialog.dayEdit.getText().toString(), 0);
    String str2;
    if ((k > 31) || (k <= 0))
      k = 1;

    // Single-digit month and day get a leading zero, so year 1395, month 7 and day 3 become
    // "1395/07/03".
    if (j <= 9){
      str2 = "0" +j;
    }
    else
    {
      str2 = j+"";
    }
    String str3;
    if (k <= 9){
      str3 = "0" +k;
    }
    else
    {
      str3 = k+"";
    }
    this.dialog.picker.setText(i + "/" + str2 + "/" + str3);
    this.dialog.dismiss();
  }
}
