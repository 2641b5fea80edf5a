/*
 * On OK, reads the three wheels of the wheel date dialog, writes the date to the picker button as
 * year/MM/DD and closes the dialog.
 */
package com.base.element.calendar;

import android.view.View;

final class WheelOkListener
  implements View.OnClickListener
{
  final WheelPersianDatePickerDialog dialog;

  WheelOkListener(WheelPersianDatePickerDialog paramWheelPersianDatePickerDialog)
  {
    this.dialog = paramWheelPersianDatePickerDialog;
  }

  public final void onClick(View paramView)
  {
    // Wheel positions are zero-based offsets: year position 35 with minYear 1333 gives 1368, and
    // month or day position 0 gives 1.
    int i = dialog.yearWheel.getCurrentItem()+dialog.minYear;

    int j = dialog.monthWheel.getCurrentItem();
    j++;
    if ((j > 12) || (j <= 0))
      j = 1;
    int k = dialog.dayWheel.getCurrentItem();
    k++;
    if ((k > 31) || (k <= 0))
      k = 1;

    String str2;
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
    dialog.picker.setText(i + "/" + str2 + "/" + str3);
    dialog.dismiss();
  }


}
