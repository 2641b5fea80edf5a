/*
 * Tests the two Persian date pickers on the Dates page: one whose dialog has text fields with up
 * and down buttons, and one whose dialog has scrolling wheels. Each test starts the app, finds the
 * picker below the current page's view, clicks it, edits the dialog, then checks what OK or Cancel
 * writes back into the picker's text. The helpers here wrap FirstPageTest's start, click, current,
 * idle and settle. The helpers press and openDialog idle the main looper once after their clicks,
 * so posted updates have landed before anything is asserted.
 */
package com.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.base.element.calendar.PersianDatePicker;
import com.base.element.calendar.WheelPersianDatePicker;
import com.base.element.calendar.widget.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DatePickerTest {

	@After
	public void endBackgroundWork() throws Exception {
		// Fails the test if some thread still runs app code after about 10 s, so leftover work
		// cannot spill into the next test.
		assertTrue("background work still runs", FirstPageTest.settle());
	}

	/** The first view of this class under root, or null. */
	static View findType(View root, Class<?> type) {
		// Depth-first and pre-order: the root is tested before its children, and children are
		// walked in index order, so the first match in that order wins.
		if (type.isInstance(root))
			return root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = findType(((ViewGroup) root).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Opens the dates page from the first page and returns its picker of this class. */
	static Button openPicker(FirstPage page, Class<?> type) {
		FirstPageTest.click(page, "Dates");
		// Returns null when the page has no view of that class, and the next click then throws.
		return (Button) findType(FirstPageTest.current(page).getView(), type);
	}

	/** Clicks the picker and returns the dialog it shows. */
	static Dialog openDialog(Button picker) {
		picker.performClick();
		// Runs the work the click posted, so the dialog is showing before the latest one is read.
		FirstPageTest.idle();
		// Robolectric records each dialog shown; this is the most recent one, which must be the
		// picker's.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/**
	 * The clicks run one after another with no idle between them; a single idle afterwards flushes
	 * whatever they posted.
	 */
	static void press(Dialog dialog, int id, int times) {
		for (int i = 0; i < times; i++)
			dialog.findViewById(id).performClick();
		FirstPageTest.idle();
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/**
	 * Does not idle, so anything the field posts runs at the next press or openDialog.
	 */
	static void type(Dialog dialog, int id, String text) {
		((EditText) dialog.findViewById(id)).setText(text);
	}

	/** Drags the finger from y=fromY to toY on the view, then holds still and lifts it. */
	static void drag(View view, float fromY, float toY) {
		// Every event shares the same down time, t. The last MOVE repeats toY 900 ms after the
		// first one, so the finger is lifted after a pause at one point rather than straight after
		// moving. x stays at 10 throughout.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, toY, 0));
	}

	@Test
	public void buttonDialogStepsTheFieldsAndOkWritesTheDateIntoThePicker() {
		FirstPage page = FirstPageTest.start();
		Button picker = openPicker(page, PersianDatePicker.class);
		assertEquals("Date", picker.getHint().toString());
		Dialog dialog = openDialog(picker);
		// Nets one year step up from 1402, one month step up and two day steps up. The assert
		// shows month and day then read 01 and 02, zero-padded on OK.
		type(dialog, ViewIds.etYear, "1402");
		press(dialog, ViewIds.btnUpYear, 1);
		press(dialog, ViewIds.btnUpMonth, 2);
		press(dialog, ViewIds.btnDownMonth, 1);
		press(dialog, ViewIds.btnUpDay, 3);
		press(dialog, ViewIds.btnDownDay, 1);
		press(dialog, ViewIds.btnOk, 1);
		assertEquals("1403/01/02", picker.getText().toString());
		assertFalse(dialog.isShowing());

		// Reopening reads the picker's text back into the three fields, with the padding kept.
		dialog = openDialog(picker);
		assertEquals("1403", text(dialog, ViewIds.etYear));
		assertEquals("01", text(dialog, ViewIds.etMonth));
		assertEquals("02", text(dialog, ViewIds.etDay));
		// The year typed here is dropped by Cancel, so the picker's text is unchanged.
		type(dialog, ViewIds.etYear, "1300");
		press(dialog, ViewIds.btnCancel, 1);
		assertEquals("1403/01/02", picker.getText().toString());
		assertFalse(dialog.isShowing());

		// a caption, not a date, opens blank fields
		picker.setText("Birth date");
		assertEquals("", text(openDialog(picker), ViewIds.etMonth));
	}

	@Test
	public void okExpandsShortYearsTo13xxAndOutOfRangeMonthAndDayBecomeOne() {
		FirstPage page = FirstPageTest.start();
		Button picker = openPicker(page, PersianDatePicker.class);
		// Each row is year, month and day typed, then the text expected after OK. Short years 5,
		// 95 and 395 all become 1395, a blank year gives 139, and a month or day that is blank or
		// 0 becomes 01.
		String[][] cases = { { "5", "0", "", "1395/01/01" }, { "95", "12", "31", "1395/12/31" },
				{ "395", "7", "9", "1395/07/09" }, { "", "", "0", "139/01/01" } };
		for (String[] c : cases) {
			// The dialog is reopened for each row. All three fields are typed, so the date from
			// the previous row cannot carry over.
			Dialog dialog = openDialog(picker);
			type(dialog, ViewIds.etYear, c[0]);
			type(dialog, ViewIds.etMonth, c[1]);
			type(dialog, ViewIds.etDay, c[2]);
			press(dialog, ViewIds.btnOk, 1);
			assertEquals(c[3], picker.getText().toString());
		}
	}

	@Test
	public void fieldsStayInTheirRanges() {
		FirstPage page = FirstPageTest.start();
		Dialog dialog = openDialog(openPicker(page, PersianDatePicker.class));
		// The asserts show that an entry out of range keeps only its first digit: 15 becomes 1 and
		// 45 becomes 4.
		type(dialog, ViewIds.etMonth, "15");
		type(dialog, ViewIds.etDay, "45");
		assertEquals("1", text(dialog, ViewIds.etMonth));
		assertEquals("4", text(dialog, ViewIds.etDay));
		// Steps stop at the top instead of wrapping: month 1 plus 12 presses stays at 12, and day
		// 4 plus 30 presses stays at 31.
		press(dialog, ViewIds.btnUpMonth, 12);
		press(dialog, ViewIds.btnUpDay, 30);
		assertEquals("12", text(dialog, ViewIds.etMonth));
		assertEquals("31", text(dialog, ViewIds.etDay));
		type(dialog, ViewIds.etYear, "2");
		// Down presses stop at 1: year 2 minus 3, month 12 minus 20 and day 31 minus 40 all read
		// 1.
		press(dialog, ViewIds.btnDownYear, 3);
		press(dialog, ViewIds.btnDownMonth, 20);
		press(dialog, ViewIds.btnDownDay, 40);
		assertEquals("1", text(dialog, ViewIds.etYear));
		assertEquals("1", text(dialog, ViewIds.etMonth));
		assertEquals("1", text(dialog, ViewIds.etDay));
	}

	@Test
	public void wheelDialogOffersSeventyYearsUpToThisPersianYearAndOkWritesTheDate() {
		FirstPage page = FirstPageTest.start();
		Button picker = openPicker(page, WheelPersianDatePicker.class);
		Dialog dialog = openDialog(picker);
		assertEquals("Birth date", text(dialog, ViewIds.lblHead));
		// ICU's Persian calendar, on the machine's clock (Robolectric's own clock is not today)
		android.icu.util.Calendar persian = android.icu.util.Calendar
				.getInstance(new android.icu.util.ULocale("fa_IR@calendar=persian"));
		persian.setTimeInMillis(System.currentTimeMillis());
		int year = persian.get(android.icu.util.Calendar.YEAR);
		press(dialog, ViewIds.btnOk, 1);
		// With no date in the picker, OK writes the wheel's starting year, 35 before this one,
		// with month and day 01.
		assertEquals((year - 35) + "/01/01", picker.getText().toString());

		dialog = openDialog(picker);
		((WheelView) dialog.findViewById(ViewIds.wvYear)).setCurrentItem(71);
		press(dialog, ViewIds.btnOk, 1);
		assertEquals((year - 70) + "/01/01", picker.getText().toString());
		dialog = openDialog(picker);
		((WheelView) dialog.findViewById(ViewIds.wvYear)).setCurrentItem(70);
		press(dialog, ViewIds.btnOk, 1);
		assertEquals(year + "/01/01", picker.getText().toString());
	}

	@Test
	public void wheelDialogPreselectsThePickerTextAndDraggingRunsOnCyclically() {
		FirstPage page = FirstPageTest.start();
		Button picker = openPicker(page, WheelPersianDatePicker.class);
		picker.setText("1370/05/31");
		Dialog dialog = openDialog(picker);
		WheelView month = (WheelView) dialog.findViewById(ViewIds.wvMonth);
		WheelView day = (WheelView) dialog.findViewById(ViewIds.wvDay);
		// The wheel indexes are zero-based: month 05 is index 4 and day 31 is index 30.
		assertEquals(4, month.getCurrentItem());
		assertEquals(30, day.getCurrentItem());
		// Takes the wheel to show three items, so a third of its height is one item's pitch.
		int itemHeight = day.getHeight() / 3;
		assertTrue(itemHeight > 0);
		// Day is dragged up by one pitch plus a pixel and wraps from index 30 to 0. Month is
		// dragged down by the same distance and moves from 4 to 3. Together they give 1370/04/01.
		drag(day, 2 * itemHeight, itemHeight - 1);
		drag(month, itemHeight, 2 * itemHeight + 1);
		assertEquals(0, day.getCurrentItem());
		assertEquals(3, month.getCurrentItem());
		press(dialog, ViewIds.btnOk, 1);
		assertEquals("1370/04/01", picker.getText().toString());

		// a caption, not a date, leaves the wheels where they start
		picker.setText("Birth date");
		// Index 35 is the year wheel's start, the same one the first OK in the previous test wrote
		// as year-35.
		assertEquals(35, ((WheelView) openDialog(picker).findViewById(ViewIds.wvYear)).getCurrentItem());
	}
}
