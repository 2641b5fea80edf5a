/*
 * Edits a date as three text fields (year, month and day) on behalf of a picker button. Each up,
 * down, OK and Cancel button is wired to a small listener object that holds this dialog and works
 * directly on its package-visible fields, while two watchers cap typed month and day values. The
 * fields are looked up in onCreate, so the listeners and watchers rely on onCreate having run
 * before any click or edit.
 */
package com.base.element.calendar;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.studio.ViewIds;
import com.studio.LayoutIds;
import com.base.utils.common.StringUtils;
import com.base.utils.display.ContextUtil;

final class PersianDatePickerDialog extends Dialog
{
  /**
   * Set in onCreate from the layout and null until then; read by the day buttons, the day watcher
   * and OK.
   */
  EditText dayEdit;
  EditText monthEdit;
  /**
   * Button whose text is read when the dialog opens and replaced when OK is clicked.
   */
  final PersianDatePicker picker;
  EditText yearEdit;
  private View.OnClickListener yearUpListener = new YearUpListener(this);
  private View.OnClickListener dayUpListener = new DayUpListener(this);
  private View.OnClickListener monthUpListener = new MonthUpListener(this);
  private View.OnClickListener yearDownListener = new YearDownListener(this);
  private View.OnClickListener dayDownListener = new DayDownListener(this);
  private View.OnClickListener monthDownListener = new MonthDownListener(this);
  private View.OnClickListener okListener = new OkListener(this);
  private View.OnClickListener cancelListener = new CancelListener(this);
  /**
   * Kept as fields so each watcher can detach and reattach this same instance while trimming text.
   */
  TextWatcher monthWatcher = new MonthTextWatcher(this);
  TextWatcher dayWatcher = new DayTextWatcher(this);

  public PersianDatePickerDialog(PersianDatePicker paramPersianDatePicker, Context paramContext) {
    super(paramContext);
    this.picker = paramPersianDatePicker;
    // The no-title window feature must be requested before setContentView, or the window
    // throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(LayoutIds.dialog_date);

    // A transparent window background lets only the layout's own drawing show.
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  }

  protected final void onCreate(Bundle paramBundle) {

    super.onCreate(paramBundle);
    ContextUtil.adjustLayout((ViewGroup) findViewById(ViewIds.llDate));
    findViewById(ViewIds.btnUpYear).setOnClickListener(this.yearUpListener);
    findViewById(ViewIds.btnUpDay).setOnClickListener(this.dayUpListener);
    findViewById(ViewIds.btnUpMonth).setOnClickListener(this.monthUpListener);
    findViewById(ViewIds.btnDownYear).setOnClickListener(this.yearDownListener);
    findViewById(ViewIds.btnDownDay).setOnClickListener(this.dayDownListener);
    findViewById(ViewIds.btnDownMonth).setOnClickListener(this.monthDownListener);
    findViewById(ViewIds.btnOk).setOnClickListener(this.okListener);
    findViewById(ViewIds.btnCancel).setOnClickListener(this.cancelListener);
    this.dayEdit = ((EditText)findViewById(ViewIds.etDay));
    // Watchers are attached before the stored date is copied in, so a loaded month or day above
    // its limit is trimmed too.
    this.dayEdit.addTextChangedListener(this.dayWatcher);
    this.monthEdit = ((EditText)findViewById(ViewIds.etMonth));
    this.monthEdit.addTextChangedListener(this.monthWatcher);
    this.yearEdit = ((EditText)findViewById(ViewIds.etYear));
    // An empty picker, or one whose text is no year/month/day (a caption), leaves all three fields
    // blank.
    String str = this.picker.getText().toString();
    if (StringUtils.isNotEmpty(str) && str.split("/").length > 2) {
      // Text is stored as year/month/day
      String[] arrayOfString = str.split("/");
      // Each part is copied as text without validation; for example, "1395/07/03" fills the fields
      // with 1395, 07 and 03.
      this.yearEdit.setText(arrayOfString[0]);
      this.monthEdit.setText(arrayOfString[1]);
      this.dayEdit.setText(arrayOfString[2]);
    }
  }
}
