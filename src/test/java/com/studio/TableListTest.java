/*
 * Robolectric tests of the table page and of the screens it opens. They check column styles,
 * pictures that open full screen, in the video player or in a browser, pinch zoom, long-press
 * choice of cells with a share button, hiding a column, bars that hide on scroll, on a tap or
 * after a delay, marked search hits, and the last-read scroll offset. Helpers open the table,
 * scroll a row to the top, find a cell by type, read a plain background colour and build
 * two-finger pinch gestures. After each test, settle must report that background work has ended.
 */
package com.studio;

import static com.studio.FirstPageTest.click;
import static com.studio.FirstPageTest.current;
import static com.studio.FirstPageTest.find;
import static com.studio.FirstPageTest.idle;
import static com.studio.FirstPageTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import com.base.picasso.OnlineImageLoaderView;
import com.studio.components.Activity_VideoView;
import com.studio.components.AppListView;
import com.studio.components.FullScreenImageView;
import com.studio.components.SearchState;
import com.studio.fragment.PageFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class TableListTest {

	@After
	public void endBackgroundWork() throws Exception {
		// Fails the test when work started by the page is still running.
		assertTrue("background work still runs", FirstPageTest.settle());
	}

	static AppListView openTable(FirstPage page) {
		click(page, "Table");
		assertEquals("table", current(page).pageId);
		// The list comes from the navigator's scroll listener, so after a reload the tests fetch
		// it again instead of keeping the old one.
		return (AppListView) current(page).navigator.scrollListener.getListView();
	}

	/** Scrolls the list so that row is at its top and returns the row's view. */
	static ViewGroup showRow(AppListView list, int row) {
		// Idling after the selection lets the list lay out its children before one is read.
		list.setSelectionFromTop(row, 0);
		idle();
		// The list holds views only for the rows in sight, so the child index is the row minus the
		// first visible position. For example, row 3 at the top is child 0.
		return (ViewGroup) list.getChildAt(row - list.getFirstVisiblePosition());
	}

	static View cell(ViewGroup row, Class<?> type) {
		// Searches only direct children and returns the first one of the type, or null when there
		// is none.
		for (int i = 0; i < row.getChildCount(); i++)
			if (type.isInstance(row.getChildAt(i)))
				return row.getChildAt(i);
		return null;
	}

	static int background(View view) {
		Drawable drawable = view.getBackground();
		// Returns 0 for no background or a non-colour drawable; the tests read 0 as an unchosen
		// cell.
		return drawable instanceof ColorDrawable ? ((ColorDrawable) drawable).getColor() : 0;
	}

	/** Two fingers moving from span start to span end, about the middle of the view. */
	static void pinch(View view, float start, float end) {
		// Both fingers go down at time 0, and each move step adds 10 ms.
		long time = 0;
		// The gesture is centred on the view.
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(touch(time, MotionEvent.ACTION_DOWN, 1, x, y, start));
		// The pointer index 1, shifted into the action, marks the second finger going down.
		view.dispatchTouchEvent(touch(time, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, x, y, start));
		// Ten moves spread the span evenly. From 50 to 2000, step 5 gives 50 + 1950 * 5 / 10 =
		// 1025.
		for (int step = 1; step <= 10; step++)
			view.dispatchTouchEvent(touch(time += 10, MotionEvent.ACTION_MOVE, 2, x, y, start + (end - start) * step / 10));
		// The second finger lifts at the final span, then the first finger lifts.
		view.dispatchTouchEvent(touch(time, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, x, y, end));
		view.dispatchTouchEvent(touch(time, MotionEvent.ACTION_UP, 1, x, y, end));
	}

	/**
	 * Builds an event with one or two fingers placed at x minus and plus half the span, so two
	 * fingers are exactly span pixels apart; a single finger sits at x - span / 2.
	 */
	static MotionEvent touch(long time, int action, int fingers, float x, float y, float span) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
		for (int i = 0; i < fingers; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = x + (i == 0 ? -span / 2 : span / 2);
			coords[i].y = y;
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		// After the pointers come meta state 0, button state 0, x and y precision 1, and device,
		// edge flags, source and flags all 0.
		return MotionEvent.obtain(0, time, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void tableShowsRowsWithTheStylesOfTheirColumnsAndPictures() {
		FirstPage page = start();
		AppListView list = openTable(page);
		TextView apple = (TextView) find(list, "Apple");
		// Apple's text takes the colour of its column's style.
		assertEquals(0xff1a237e, apple.getCurrentTextColor());
		assertNotNull(find(list, "Crisp and sweet, picked in autumn. Tap the picture to see it whole."));
		// The picture cell sits in the same row view as the text.
		assertNotNull(cell((ViewGroup) apple.getParent(), OnlineImageLoaderView.class));
		// Odd rows take the alternate style of the column.
		ViewGroup banana = showRow(list, 1);
		assertEquals(0xff004d40, ((TextView) find(banana, "Banana")).getCurrentTextColor());
	}

	@Test
	public void tappingAPictureOpensItFullScreenZoomableBetweenOneAndFiveTimes() throws Exception {
		FirstPage page = start();
		AppListView list = openTable(page);
		cell((ViewGroup) find(list, "Apple").getParent(), OnlineImageLoaderView.class).performClick();
		// The tap starts an activity rather than changing the page, so the test reads the intent
		// that was started.
		Intent intent = shadowOf(page).getNextStartedActivity();
		assertEquals(FullScreenImageView.class.getName(), intent.getComponent().getClassName());
		assertEquals("assets://apple.png", intent.getStringExtra("fileName"));

		// Builds the full-screen activity from the same intent, as the system would.
		FullScreenImageView screen = Robolectric.buildActivity(FullScreenImageView.class, intent).setup().get();
		ImageView image = (ImageView) screen.findViewById(ViewIds.image);
		// Polls up to 10 s at 50 ms until the loaded picture replaces the placeholder.
		for (int i = 0; i < 200 && image.getDrawable().getIntrinsicWidth() != 160; i++) {
			Thread.sleep(50);
			idle();
		}
		// The asset picture, 160 pixels wide, has replaced the placeholder.
		assertEquals(160, image.getDrawable().getIntrinsicWidth());
		// A spread far past the maximum is clamped at scale 5.
		pinch(image, 50, 2000);
		assertEquals(5f, image.getScaleX(), 0.001);
		// Pinching back in is clamped at scale 1.
		pinch(image, 2000, 50);
		assertEquals(1f, image.getScaleX(), 0.001);
	}

	@Test
	public void picturesLinkToTheVideoPlayerOrTheBrowser() {
		FirstPage page = start();
		AppListView list = openTable(page);
		// Row 3's picture links to a video.
		cell(showRow(list, 3), OnlineImageLoaderView.class).performClick();
		Intent intent = shadowOf(page).getNextStartedActivity();
		assertEquals(Activity_VideoView.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://developer.example/fig-harvest.mp4", intent.getStringExtra("link"));

		Activity_VideoView player = Robolectric.buildActivity(Activity_VideoView.class, intent).setup().get();
		VideoView video = (VideoView) player.findViewById(ViewIds.VideoView);
		ShadowVideoView shadow = shadowOf(video);
		assertEquals("http://developer.example/fig-harvest.mp4", shadow.getVideoURIString());
		// A loading dialog shows until the video reports that it is prepared.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		// The test calls the prepared listener itself, since the shadow video view never prepares
		// on its own.
		shadow.getOnPreparedListener().onPrepared(null);
		assertFalse(loading.isShowing());
		assertTrue(video.isPlaying());
		// Back pauses the video.
		player.onBackPressed();
		assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState());

		// Row 4's picture links to a web page, opened with ACTION_VIEW.
		cell(showRow(list, 4), OnlineImageLoaderView.class).performClick();
		intent = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://developer.example/lemons", intent.getDataString());
	}

	@Test
	public void longPressChoosesCellsAndTheShareButtonSendsThemInTableOrder() {
		FirstPage page = start();
		AppListView list = openTable(page);
		RelativeLayout root = page.getRootLayout();
		// Children of the root layout counted before any choice, so the share button shows up as
		// one extra child.
		int before = root.getChildCount();
		find(showRow(list, 2), "Cherry").performLongClick();
		idle();
		// The first chosen cell locks the list: a tap now chooses a cell too.
		find(showRow(list, 0), "Apple").performClick();
		idle();
		// 0xffffe082 is the background of a chosen cell.
		assertEquals(0xffffe082, background(find(list, "Apple")));
		assertEquals(before + 1, root.getChildCount());
		// The share button is the child added after the earlier ones.
		root.getChildAt(before).performClick();
		Intent chooser = shadowOf(page).getNextStartedActivity();
		// The chooser wraps the send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// Cherry was chosen first, yet the text lists the cells in table order, each followed by a
		// space.
		assertEquals("Apple Cherry ", send.getStringExtra(Intent.EXTRA_TEXT));

		// Taking back the last chosen cell, even by a long press, removes the button and unlocks
		// the list.
		find(list, "Apple").performClick();
		idle();
		find(showRow(list, 2), "Cherry").performLongClick();
		idle();
		assertEquals(before, root.getChildCount());
		assertEquals(0, background(find(list, "Cherry")));
		// The list is unlocked, so a tap no longer chooses and no button returns.
		find(list, "Cherry").performClick();
		idle();
		assertEquals(before, root.getChildCount());

		// Going back takes the share button away with the page.
		find(list, "Cherry").performLongClick();
		idle();
		page.onBackPressed();
		idle();
		assertEquals(before, root.getChildCount());
	}

	@Test
	public void hideColumnButtonHidesTheColumnAndShowsItAgain() {
		FirstPage page = start();
		AppListView list = openTable(page);
		String text = "Crisp and sweet, picked in autumn. Tap the picture to see it whole.";
		// The button toggles: the first press hides the description column but keeps the name
		// column.
		click(page, "Hide column");
		assertNotNull(find(list, "Apple"));
		assertNull(find(list, text));
		click(page, "Hide column");
		assertNotNull(find(list, text));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void barsAndPanelsHideAsTheListScrollsOnAndReturnAsItScrollsBack() {
		FirstPage page = start();
		AppListView list = openTable(page);
		PageFragment table = current(page);
		View window = page.getWindow().getDecorView();
		// Pixel (2, 2) is read while the header shows, to compare after the header returns.
		int back = SectionListTest.pixel(window, 2, 2);
		View header = table.getView().findViewById(ViewIds.llHeader);
		View footer = table.getView().findViewById(ViewIds.llFooter);
		View left = table.getView().findViewById(ViewIds.llLeft);
		showRow(list, 3);
		assertEquals(View.GONE, header.getVisibility());
		// A hidden header is also taken out of its parent.
		assertNull(header.getParent());
		assertEquals(View.GONE, footer.getVisibility());
		assertEquals(View.GONE, left.getVisibility());
		showRow(list, 0);
		assertEquals(View.VISIBLE, header.getVisibility());
		assertEquals(View.VISIBLE, footer.getVisibility());
		assertEquals(View.VISIBLE, left.getVisibility());
		// A tap on a cell hides the bars, the next one shows them.
		find(list, "Apple").performClick();
		idle();
		assertEquals(View.GONE, header.getVisibility());
		find(list, "Apple").performClick();
		idle();
		assertEquals(View.VISIBLE, header.getVisibility());
		// The returned header leaves the Back button in sight.
		assertEquals(back, SectionListTest.pixel(window, 2, 2));
		// built again while hidden, the header returns as the new list scrolls back
		showRow(list, 3);
		// Reloading while the bars are hidden builds a new list.
		table.reload();
		// The old list is stale after the reload, so it is fetched again.
		list = (AppListView) table.navigator.scrollListener.getListView();
		showRow(list, 3);
		showRow(list, 0);
		assertEquals(View.VISIBLE, header.getVisibility());
	}

	@Test
	public void barsHideByThemselvesFourSecondsAfterThePageOpens() throws Exception {
		FirstPage page = start();
		// Taken before the page opens, so the elapsed time covers the whole wait.
		long opened = System.currentTimeMillis();
		openTable(page);
		View header = current(page).getView().findViewById(ViewIds.llHeader);
		// Polls at 100 ms for at most 10 s.
		while (header.getVisibility() != View.GONE && System.currentTimeMillis() - opened < 10000) {
			Thread.sleep(100);
			idle();
		}
		// The bar must not hide sooner than 4000 ms after opening.
		assertTrue(System.currentTimeMillis() - opened >= 4000);
		assertEquals(View.GONE, header.getVisibility());
	}

	@Test
	public void onAPageWithoutListTheBarHidesAsThePageScrollsOn() {
		FirstPage page = start();
		openTable(page);
		click(page, "Notes");
		assertEquals("notes", current(page).pageId);
		View header = current(page).getView().findViewById(ViewIds.llHeader);
		ScrollView scroller = (ScrollView) current(page).getView().findViewById(ViewIds.svMain);
		// On the notes page the scroll view itself drives the bar: scrolling 100 pixels on hides
		// it, and scrolling back to 0 shows it.
		scroller.scrollTo(0, 100);
		idle();
		assertEquals(View.GONE, header.getVisibility());
		scroller.scrollTo(0, 0);
		idle();
		assertEquals(View.VISIBLE, header.getVisibility());
	}

	@Test
	public void aSearchHitIsScrolledToAndMarkedAndThenChosenCellsStay() {
		FirstPage page = start();
		AppListView list = openTable(page);
		// A hit in row 7, column 0, set on the navigator before the reload that is meant to show
		// it.
		SearchState hit = new SearchState(null);
		hit.position = 7;
		hit.row = 7;
		hit.column = 0;
		current(page).navigator.searchHighlight = hit;
		current(page).reload();
		idle();
		list = (AppListView) current(page).navigator.scrollListener.getListView();
		TextView pear = (TextView) find(list, "Pear");
		assertNotNull(pear);
		// Exactly one background span covers the first 4 characters, the word Pear.
		assertEquals(1, ((Spanned) pear.getText()).getSpans(0, 4, BackgroundColorSpan.class).length);
		// Once the hit is shown the list no longer jumps back to it, so a chosen cell stays.
		find(showRow(list, 2), "Cherry").performLongClick();
		idle();
		// The list stays on row 2 instead of jumping back to row 7.
		assertEquals(2, list.getFirstVisiblePosition());
		assertEquals(0xffffe082, background(find(list, "Cherry")));
	}

	@Test
	public void theListOpensScrolledToWhereItWasLastRead() {
		FirstPage page = start();
		openTable(page);
		// Set before the reload; the assertions below show it is used as a pixel offset.
		current(page).navigator.lastReadScrollType = 200;
		current(page).reload();
		idle();
		AppListView list = (AppListView) current(page).navigator.scrollListener.getListView();
		assertEquals(0, list.getFirstVisiblePosition());
		// Row 0 stays first, moved up by the 200 pixels stored.
		assertEquals(-200, list.getChildAt(0).getTop());
	}
}
