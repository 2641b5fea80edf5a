/*
 * Robolectric tests that drive the lessons list and its quizzes through the real first page,
 * against a stub server started before each test. After each test, a check fails it if background
 * work is still running. The helpers open the list and find the tappable row that holds a given
 * text. They also read and rewrite the stored "lessons" progress record, and poll the stub
 * server's kept reports. openQuiz fakes the state after Lesson 2 was read by writing that record
 * and reloading the list. answer then picks right or wrong choices through RIGHT, indexed by the
 * question index each RadioGroup carries as its tag.
 */
package com.studio;

import static com.studio.FirstPageTest.click;
import static com.studio.FirstPageTest.current;
import static com.studio.FirstPageTest.find;
import static com.studio.FirstPageTest.idle;
import static com.studio.FirstPageTest.waitForToast;
import static com.studio.SectionListTest.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.base.element.dialog.MessageDialog;
import com.studio.components.library.TestingView;
import com.studio.data.DbHelper;
import com.studio.data.LinkReporter;
import com.studio.data.ProgressRecord;
import com.studio.data.ReminderItem;
import com.studio.data.TestRecord;
import com.studio.data.TestRecordDao;
import com.studio.fragment.PageFragment;
import com.studio.media.StyleFiles;
import com.studio.stub.ProgressHandler;
import com.studio.stub.StubServer;

import java.util.Hashtable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LessonsTest {

	/**
	 * settle returns false while background tasks remain, so a test that leaves work running fails
	 * here instead of passing silently.
	 */
	@After
	public void endBackgroundWork() throws Exception {
		assertTrue("background work still runs", FirstPageTest.settle());
	}

	/** The right choice of each question of ts1.sto. */
	private static final int[] RIGHT = { 1, 0, 2, 0 };

	@Before
	public void startServer() throws Exception {
		// The stub server fills ProgressHandler.reports, which report() polls, and serves the
		// pages and files the tests download.
		StubServer.start();
	}

	/**
	 * Every lessons test starts here or from openQuiz, which builds on it, so the page id check
	 * guards all of them.
	 */
	static FirstPage openLessons() {
		FirstPage page = FirstPageTest.start();
		click(page, "Lessons");
		assertEquals("lessons", current(page).pageId);
		return page;
	}

	/** The row showing the text, as far as it takes taps; null when it takes none. */
	static View row(FirstPage page, String text) {
		// Walks up from the view showing the text until it meets one with a click listener. It
		// returns null once the parent is no longer a View, which is how tests assert that a row
		// cannot be tapped.
		View view = find(current(page).getView(), text);
		while (view != null && !view.hasOnClickListeners())
			view = view.getParent() instanceof View ? (View) view.getParent() : null;
		return view;
	}

	/**
	 * Throws NullPointerException when row finds no tappable ancestor, so tapping a disabled row
	 * fails the test. idle lets the work posted by the click run before the next assertion.
	 */
	static void tap(FirstPage page, String text) {
		row(page, text).performClick();
		idle();
	}

	/**
	 * Tests change fields of this record and write it back with updateProgress; the list only
	 * shows the change after reload.
	 */
	static ProgressRecord progress(FirstPage page) {
		return LinkReporter.getInstance(page).findProgress("lessons");
	}

	/**
	 * Casts the latest dialog, so this throws ClassCastException if the last dialog shown is not a
	 * MessageDialog.
	 */
	static String dialogText() {
		return ((MessageDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString();
	}

	/** The latest report the stub server kept under the key, waiting for it to have the value. */
	static Hashtable<String, String> report(String key, String field, String value) throws InterruptedException {
		// Polls up to 200 times with 50 ms sleeps, about 10 seconds in all. Names match on their
		// ending, so key "quiz/1" finds any name ending in "/quiz/1", and only a report whose
		// field equals value is returned.
		for (int i = 0; i < 200; i++) {
			for (String name : ProgressHandler.reports.keySet())
				if (name.endsWith("/" + key) && value.equals(ProgressHandler.reports.get(name).get(field)))
					return ProgressHandler.reports.get(name);
			Thread.sleep(50);
		}
		throw new AssertionError("not reported: " + key);
	}

	/** Opens the quiz from the list, its row reached after Lesson 2 was read. */
	static FirstPage openQuiz() {
		// previousIndex 2, index 3 and doneCount 1 stand for "Lesson 2 read, quiz next". The
		// reload and idle rebuild the list from the written record, so the Quiz 1 row becomes
		// tappable.
		FirstPage page = openLessons();
		ProgressRecord record = progress(page);
		record.previousIndex = 2;
		record.index = 3;
		record.doneCount = 1;
		LinkReporter.getInstance(page).updateProgress(record);
		current(page).reload();
		idle();
		tap(page, "Quiz 1");
		assertEquals("ts1", current(page).pageId);
		return page;
	}

	/** Chooses right answers to the first questions shown and wrong ones to the others, and saves. */
	static void answer(FirstPage page, int right) {
		// n counts RadioGroups only, so other children of the quiz view do not use up right
		// answers.
		TestingView quiz = first(current(page).getView(), TestingView.class);
		for (int i = 0, n = 0; i < quiz.getChildCount(); i++)
			if (quiz.getChildAt(i) instanceof RadioGroup) {
				RadioGroup group = (RadioGroup) quiz.getChildAt(i);
				int choice = RIGHT[(Integer) group.getTag()];
				// For a group whose right choice is 2 among three buttons, a wrong answer takes (2
				// + 1) % 3 = 0. This index is always valid and never the right one while the group
				// has at least two buttons.
				group.getChildAt(n++ < right ? choice : (choice + 1) % group.getChildCount()).performClick();
			}
		click(page, "Save");
	}

	/**
	 * Before Lesson 1 is read, Lesson 2 only shows a toast and Quiz 1 is listed but not tappable.
	 * Reading Lesson 1 sets doneCount to 1, and Lesson 2 then shows a countdown instead of
	 * opening.
	 */
	@Test
	public void theCurrentLessonOpensAndTheNextOneWaitsForIt() throws Exception {
		FirstPage page = openLessons();
		tap(page, "Lesson 2: Shapes");
		waitForToast("Read this lesson first.");
		assertNotNull(find(current(page).getView(), "Quiz 1"));
		assertNull(row(page, "Quiz 1"));

		tap(page, "Lesson 1: Colours");
		assertEquals("lesson1", current(page).pageId);
		assertEquals(1, progress(page).doneCount);
		page.onBackPressed();
		idle();
		tap(page, "Lesson 2: Shapes");
		// Only the prefix is checked because the remaining time shown drops while the test runs.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("This opens in 0:00:5"));
		// The report under "lessons" with status "1" names the lesson just read as nextTitle.
		assertEquals("Lesson 1: Colours", report("lessons", "status", "1").get("nextTitle"));
	}

	@Test
	public void afterTheWaitTheNextLessonOpensAndBecomesTheCurrentOne() throws Exception {
		FirstPage page = FirstPageTest.start();
		PageFragment lessons = new PageFragment("lessons", page);
		// Replacing the quoted "60000" with "1000" in the page text shortens the wait between
		// lessons, so the 1100 ms sleep below is enough to pass it.
		lessons.pageJsonText = StyleFiles.readStyleFile("lessons.sto", page).replace("\"60000\"", "\"1000\"");
		page.showFragment(lessons);
		idle();
		tap(page, "Lesson 1: Colours");
		page.onBackPressed();
		idle();
		Thread.sleep(1100);
		tap(page, "Lesson 2: Shapes");
		assertEquals("lesson2", current(page).pageId);
		// Opening the next lesson makes it current: index moves to 2 and doneCount starts again
		// from 0.
		assertEquals(2, progress(page).index);
		assertEquals(0, progress(page).doneCount);

		page.onBackPressed();
		idle();
		click(page, "Lessons");
		// Once Lesson 2 is current, the row of Lesson 1 takes no taps.
		assertNull(row(page, "Lesson 1: Colours"));
		tap(page, "Lesson 2: Shapes");
		assertEquals("lesson2", current(page).pageId);
		// The reminder stored for the quiz page "ts1" is expected about 60000 ms ahead, within
		// 5000 ms of slack for the test's own running time.
		ReminderItem reminder = (ReminderItem) DbHelper.getInstance(page).query("pageId=?", new String[] { "ts1" }).get(0);
		assertEquals(60000, reminder.showAttDate - System.currentTimeMillis(), 5000);
	}

	@Test
	public void aPassedQuizShowsTheAnswersAndOpensTheNextWeek() throws Exception {
		FirstPage page = openQuiz();
		// Two right answers are enough to pass; the review then drops Save and disables the
		// choices, marking the right one with the asserted background colour.
		answer(page, 2);
		assertEquals("You passed the quiz.", dialogText());
		TestingView review = first(current(page).getView(), TestingView.class);
		assertNull(find(review, "Save"));
		RadioGroup group = first(review, RadioGroup.class);
		RadioButton right = (RadioButton) group.getChildAt(RIGHT[(Integer) group.getTag()]);
		assertFalse(right.isEnabled());
		assertEquals(0xcc21ff21, ((ColorDrawable) right.getBackground()).getColor());
		// a day on, Lesson 4's wait is over too: Lesson 3 still opens first
		ProgressRecord record = progress(page);
		record.startTime -= 86400000;
		LinkReporter.getInstance(page).updateProgress(record);

		page.onBackPressed();
		idle();
		assertEquals("lessons", current(page).pageId);
		assertNull(row(page, "Lesson 4: Time"));
		tap(page, "Lesson 3: Numbers");
		assertEquals("lesson3", current(page).pageId);
		// The quiz report for index 1 with status "1" carries the chosen answers as a
		// comma-separated list of three entries.
		assertEquals(3, report("quiz/1", "status", "1").get("answers").split(",").length);
	}

	@Test
	public void aFailedQuizWaitsAndTheThirdFailureSendsTheReaderBack() {
		// One right answer fails. The stored TestRecord for index "1" keeps status 0 and counts
		// one failure, and reopening the quiz before its wait ends leaves the page on the list.
		FirstPage page = openQuiz();
		answer(page, 1);
		assertEquals("You did not pass the quiz.", dialogText());
		TestRecord record = TestRecordDao.getInstance(page).findByIndexId("1");
		assertEquals(0, record.status);
		assertEquals(1, record.failCount);

		page.onBackPressed();
		idle();
		assertTrue(dialogText().startsWith("You did not pass the quiz. You can take it again in 0:00:5"));
		tap(page, "Quiz 1");
		assertEquals("lessons", current(page).pageId);

		// Moving the record's timestamp back 120000 ms, two minutes, ends the retry wait; the
		// reload makes the list read the changed record.
		record.timestamp -= 120000;
		TestRecordDao.getInstance(page).update(record);
		current(page).reload();
		idle();
		tap(page, "Quiz 1");
		// With the first failure these make three failed tries. That deletes the quiz record,
		// moves progress back to index 2 and makes Lesson 2 tappable again.
		answer(page, 0);
		answer(page, 0);
		assertEquals("You did not pass the quiz. After 3 failed tries, read the lesson before it again.", dialogText());
		assertEquals("lessons", current(page).pageId);
		assertNull(TestRecordDao.getInstance(page).findByIndexId("1"));
		assertEquals(2, progress(page).index);
		assertNotNull(row(page, "Lesson 2: Shapes"));
	}

	@Test
	public void aHeaderRowWithNoAttributsAfterTheQuizShowsAndTheQuizOpens() {
		FirstPage page = FirstPageTest.start();
		PageFragment lessons = new PageFragment("lessons", page);
		// Removes the empty attributs object from the section row in lessons.sto, so the "Week 2"
		// header has no attributs key at all.
		lessons.pageJsonText = StyleFiles.readStyleFile("lessons.sto", page).replace("\"isSection\": \"true\", \"attributs\": {},",
				"\"isSection\": \"true\",");
		page.showFragment(lessons);
		idle();
		ProgressRecord record = progress(page);
		record.index = 3;
		record.doneCount = 1;
		LinkReporter.getInstance(page).updateProgress(record);
		current(page).reload();
		idle();
		assertNotNull(find(current(page).getView(), "Week 2"));
		tap(page, "Quiz 1");
		assertEquals("ts1", current(page).pageId);
	}

	@Test
	public void anUnansweredQuizIsNotSavedAndItFailsWhenItsTimeRunsOut() throws Exception {
		FirstPage page = FirstPageTest.start();
		PageFragment quiz = new PageFragment("ts2", page);
		// An inline quiz with one question, two choices and a TimeOut of 2000, used under index
		// "2" to keep it apart from the ts1 record of index "1".
		quiz.pageJsonText = "{\"content\": {\"items\": [{\"type\": \"testing\", \"attributs\": {\"style\": \"row\", \"itemStyle\": \"quizChoice\","
				+ " \"styleTitle\": \"text\"}, \"items\": [{\"TimeNeed\": \"0\", \"QuestionCount\": \"1\", \"IndexID\": \"2\", \"TrueQuestionCount\": \"1\","
				+ " \"TimeOut\": \"2000\", \"quetions\": [{\"Question\": \"\u0631\u0646\u06af\", \"TrueItemIndex\": \"0\","
				+ " \"switches\": [{\"SwitchTitle\": \"\u0633\u0628\u0632\"}, {\"SwitchTitle\": \"\u0632\u0631\u062f\"}]}]}]}]}}";
		page.showFragment(quiz);
		idle();
		// Index 2 of getCompoundDrawables is the right-hand drawable, which the quiz choice style
		// sets on each radio button.
		assertNotNull(first(quiz.getView(), RadioButton.class).getCompoundDrawables()[2]);
		// click returns the view it tapped; Save must be laid out below the first question, whose
		// text is shown with the prefix "1-".
		assertTrue(click(page, "Save").getTop() > find(quiz.getView(), "1-\u0631\u0646\u06af").getBottom());
		waitForToast("Answer every question first.");
		assertNull(TestRecordDao.getInstance(page).findByIndexId("2"));

		page.onBackPressed();
		// Leaving the unanswered quiz lets its time run out in the background. The loop waits up
		// to about 10 seconds for the failed record to be written before the dialog is checked.
		for (int i = 0; i < 200 && TestRecordDao.getInstance(page).findByIndexId("2") == null; i++)
			Thread.sleep(50);
		idle();
		assertEquals("The time for the quiz is up.", dialogText());
		// A quiz that times out is stored with "-1" as its answers.
		assertEquals("-1", TestRecordDao.getInstance(page).findByIndexId("2").answers);
	}
}
