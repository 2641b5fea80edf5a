/*
 * Tests the favourites page and the favourite button on other pages, using the singleton stores
 * FavoriteStore and ReadHistoryStore. The helpers favorite and read insert rows straight into the
 * stores. The @Before method clears each store's static instance, so every test opens the tables
 * in its own app files. The lists below the page are DragSortListView. Their rows load on another
 * thread, so list() polls for them, and titles and stored turn shown rows and stored rows into
 * comparable strings like "A;B;". Touch helpers take explicit event times, and later() moves the
 * looper clock, so long presses, drags and swipes play out without real waiting.
 */
package com.studio;

import static com.studio.FirstPageTest.click;
import static com.studio.FirstPageTest.current;
import static com.studio.FirstPageTest.find;
import static com.studio.FirstPageTest.idle;
import static com.studio.FirstPageTest.start;
import static com.studio.SectionListTest.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.base.element.dialog.MessageDialog;
import com.base.element.listviewdragable.DragSortListView;
import com.studio.components.FavoriteList;
import com.studio.components.ReadContinueList;
import com.studio.data.FavoriteItem;
import com.studio.data.FavoriteStore;
import com.studio.data.ReadHistoryItem;
import com.studio.data.ReadHistoryStore;
import com.studio.fragment.PageFragment;
import com.studio.media.StyleCache;
import com.studio.media.StyleFiles;
import com.studio.media.TextStyle;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

	@After
	public void endBackgroundWork() throws Exception {
		// Fails the test if some thread still runs app code after about 10 s.
		assertTrue("background work still runs", FirstPageTest.settle());
	}

	/** Each test has its own app files, so the stores open their tables again. */
	@Before
	public void openStoresAgain() throws Exception {
		for (Class<?> store : new Class<?>[] { FavoriteStore.class, ReadHistoryStore.class }) {
			// Looks the field up by its name, "instance"; if the field is renamed, this throws
			// NoSuchFieldException and every test here fails.
			Field instance = store.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
	}

	static void favorite(FirstPage page, String pageId, String title, int position) {
		FavoriteItem item = new FavoriteItem();
		// id and pageId get the same value, which is the key that find("favorites") looks the row
		// up by.
		item.id = item.pageId = pageId;
		item.title = title;
		// Decides the list order over insertion order: rows saved at 1 and then 0 show in the
		// order 0, 1.
		item.position = position;
		FavoriteStore.getInstance(page).insert(item);
	}

	static void read(FirstPage page, String pageId, String title, int scroll, long time) {
		ReadHistoryItem item = new ReadHistoryItem();
		item.pageId = pageId;
		item.title = title;
		item.lastReadScrollType = scroll;
		// Last read picks the entry with the newest readTime, not the one inserted last.
		item.readTime = time;
		ReadHistoryStore.getInstance(page).insert(item);
	}

	/** The list of the favourites page (its items load on another thread), once it has rows. */
	static ListView list(FirstPage page, Class<? extends View> type, int rows) throws InterruptedException {
		View owner = first(current(page).getView(), type);
		ListView list = first(owner, DragSortListView.class);
		// Polls for up to 200 × 20 ms, about 4 s. With rows 0 the loop does not run, so the count
		// is checked straight away.
		for (int i = 0; i < 200 && list.getChildCount() < rows; i++) {
			Thread.sleep(20);
			idle();
		}
		// Having more rows than expected fails as well.
		assertEquals(rows, list.getChildCount());
		return list;
	}

	static String titles(ListView list) {
		String titles = "";
		for (int i = 0; i < list.getChildCount(); i++)
			titles += ((TextView) list.getChildAt(i).findViewById(ViewIds.tvTitle)).getText() + ";";
		return titles;
	}

	static String stored(Vector rows) {
		String titles = "";
		for (Object row : rows)
			titles += (row instanceof FavoriteItem ? ((FavoriteItem) row).title : ((ReadHistoryItem) row).title) + ";";
		return titles;
	}

	static void touch(View view, long time, int action, float x, float y) {
		// Down time is 0, and the caller's time goes with every event, so the events of one
		// gesture form a consistent timeline.
		view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0));
		idle();
	}

	static float middle(ListView list, int row) {
		// row indexes the visible children, not adapter positions.
		return (list.getChildAt(row).getTop() + list.getChildAt(row).getBottom()) / 2f;
	}

	static void later(long ms) {
		// Advances the main looper's clock by ms and runs every task due by then; a long press
		// needs this.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void favouriteButtonAddsThePageAndTakesItOutOnAClickAfterItsAnimation() {
		FirstPage page = start();
		click(page, "Favourites");
		View button = find(page.getWindow().getDecorView(), "Favourite");
		// The first click stores the page and starts an animation that adds a view over the page.
		button.performClick();
		assertEquals("the icon flies over the page", 2, page.getRootLayout().getChildCount());
		// Clicked while the animation runs, this is ignored. Had it toggled, find below would
		// return null.
		button.performClick();
		FavoriteItem item = (FavoriteItem) FavoriteStore.getInstance(page).find("favorites");
		assertNotNull("a click during the animation is ignored", item);
		assertEquals("Favourites and reading", item.title);
		assertEquals("favorites", item.pageId);
		// Finishing the animation shows the toast, swaps the icon to fav_on and removes the view
		// flying over the page.
		idle();
		assertEquals("Added to favourites.", ShadowToast.getTextOfLatestToast());
		assertEquals("fav_on.png", ((TextStyle) button.getTag()).backgroundImage);
		assertEquals(1, page.getRootLayout().getChildCount());
		button.performClick();
		assertEquals(2, page.getRootLayout().getChildCount());
		idle();
		assertNull(FavoriteStore.getInstance(page).find("favorites"));
		assertEquals("Removed from favourites.", ShadowToast.getTextOfLatestToast());
		assertEquals("fav_off.png", ((TextStyle) button.getTag()).backgroundImage);
		assertEquals(1, page.getRootLayout().getChildCount());
		// No idle follows, yet the row exists, so the store is written on the click and not when
		// the animation ends.
		button.performClick();
		assertNotNull(FavoriteStore.getInstance(page).find("favorites"));
	}

	@Test
	public void aFavouritedPageShowsItsButtonOnEachTimeItOpensAndTheSharedStyleStaysAsItWas() {
		FirstPage page = start();
		favorite(page, "favorites", "Favourites", 0);
		for (int i = 0; i < 2; i++) {
			click(page, "Favourites");
			// The button shows fav_on on each opening, while the shared "favorite" style checked
			// below keeps fav_off. The on-state therefore must not be written into the cached
			// style.
			assertEquals("fav_on.png", ((TextStyle) find(page.getWindow().getDecorView(), "Favourite").getTag()).backgroundImage);
			page.onBackPressed();
			idle();
		}
		assertEquals("fav_off.png", StyleCache.getInstance(page).getStyle("favorite").backgroundImage);
	}

	@Test
	public void favouritesListShowsTheFavouritesInTheirOrderAndOpensTheTappedOne() throws Exception {
		FirstPage page = start();
		favorite(page, "help", "Help page", 1);
		favorite(page, "table", "Table page", 0);
		click(page, "Favourites");
		ListView list = list(page, FavoriteList.class, 2);
		assertEquals("Table page;Help page;", titles(list));
		// Clicks position 1, Help page, which opens that page.
		list.performItemClick(list.getChildAt(1), 1, 0);
		idle();
		assertEquals("help", current(page).pageId);
	}

	@Test
	public void anEmptyFavouritesListShowsItsHint() throws Exception {
		FirstPage page = start();
		click(page, "Favourites");
		list(page, FavoriteList.class, 0);
		Dialog hint = ShadowDialog.getLatestDialog();
		assertEquals("No favourites yet. Tap Favourite on a page to add it.", ((MessageDialog) hint).messageView.getText().toString());
	}

	@Test
	public void removeMarkAsksFirstThenDeletesTheRowAndTheFavourite() throws Exception {
		FirstPage page = start();
		favorite(page, "help", "Help page", 0);
		favorite(page, "table", "Table page", 1);
		click(page, "Favourites");
		ListView list = list(page, FavoriteList.class, 2);
		list.getChildAt(0).findViewById(ViewIds.remove).performClick();
		MessageDialog confirm = (MessageDialog) ShadowDialog.getLatestDialog();
		assertEquals("Delete this entry?", confirm.messageView.getText().toString());
		// leftButton dismisses and keeps both rows; button, used next, confirms the delete.
		confirm.leftButton.performClick();
		idle();
		assertEquals(2, FavoriteStore.getInstance(page).query("", "orderIndex").size());
		list.getChildAt(0).findViewById(ViewIds.remove).performClick();
		((MessageDialog) ShadowDialog.getLatestDialog()).button.performClick();
		idle();
		assertEquals("Table page;", titles(list));
		assertEquals("Table page;", stored(FavoriteStore.getInstance(page).query("", "orderIndex")));
	}

	@Test
	public void aLongPressedRowDropsWhereTheFingerIsLiftedAndTheNewOrderIsSaved() throws Exception {
		FirstPage page = start();
		favorite(page, "help", "A", 0);
		favorite(page, "table", "B", 1);
		favorite(page, "sections", "C", 2);
		click(page, "Favourites");
		ListView list = list(page, FavoriteList.class, 3);
		// The finger goes down on row A at time 0, and the looper clock runs 1000 ms so the long
		// press fires. The finger then moves to row 2's middle and lifts, dropping A last: B;C;A.
		touch(list, 0, MotionEvent.ACTION_DOWN, 20, middle(list, 0));
		later(1000);
		touch(list, 1000, MotionEvent.ACTION_MOVE, 20, middle(list, 2));
		touch(list, 1100, MotionEvent.ACTION_UP, 20, middle(list, 2));
		assertEquals("B;C;A;", titles(list));
		assertEquals("favorites", current(page).pageId);
		// The new order is saved on another thread; this polls for up to 100 × 20 ms.
		for (int i = 0; i < 100 && !stored(FavoriteStore.getInstance(page).query("", "orderIndex")).equals("B;C;A;"); i++)
			Thread.sleep(20);
		assertEquals("B;C;A;", stored(FavoriteStore.getInstance(page).query("", "orderIndex")));
	}

	@Test
	public void aSwipedRowIsRemovedWithItsEntryAndNotOpened() throws Exception {
		FirstPage page = start();
		read(page, "help", "Help", 0, 1);
		read(page, "table", "Table", 0, 2);
		click(page, "Favourites");
		ListView list = list(page, ReadContinueList.class, 2);
		// A move to 80% of the width within 60 ms is a swipe. It removes row 0 from both the list
		// and the store, and no page opens.
		touch(list, 0, MotionEvent.ACTION_DOWN, 10, middle(list, 0));
		touch(list, 50, MotionEvent.ACTION_MOVE, list.getWidth() * 0.8f, middle(list, 0));
		touch(list, 60, MotionEvent.ACTION_UP, list.getWidth() * 0.8f, middle(list, 0));
		assertEquals("Table;", titles(list));
		assertEquals("Table;", stored(ReadHistoryStore.getInstance(page).getItems("")));
		assertEquals("favorites", current(page).pageId);
	}

	@Test
	public void aReadListPageIsRememberedAndContinueReadingOpensItWhereReadingStopped() throws Exception {
		FirstPage page = start();
		// Builds the 30 rows, Row 0 to Row 29, so the list is long enough to scroll.
		String rows = "[\"Row 0\"]";
		for (int i = 1; i < 30; i++)
			rows += ", [\"Row " + i + "\"]";
		// A file in the cache folder is read for page "rows", which has no bundled file; its
		// header label gives the entry its title "Rows".
		FileWriter out = new FileWriter(new File(StyleFiles.getCacheDir(page), "rows.sto"));
		out.write("{\"header\": {\"items\": [{\"type\": \"label\", \"attributs\": {\"style\": \"title\", \"text\": \"Rows\"}}]},"
				+ " \"content\": {\"items\": [{\"type\": \"list\", \"attributs\": {\"style\": \"table\"}, \"items\": [" + rows + "]}]}}");
		out.close();
		page.showFragment(new PageFragment("rows", page));
		idle();
		// Puts item 10 first, with its top 5 px above the list's top; both numbers must come back
		// on reopening.
		current(page).navigator.scrollListener.getListView().setSelectionFromTop(10, -5);
		idle();
		// Leaving the page records it in the read history.
		page.onBackPressed();
		idle();
		ReadHistoryItem entry = (ReadHistoryItem) ReadHistoryStore.getInstance(page).getItems("").elementAt(0);
		assertEquals("rows", entry.pageId);
		assertEquals("Rows", entry.title);
		click(page, "Favourites");
		ListView list = list(page, ReadContinueList.class, 1);
		assertEquals("Rows;", titles(list));
		list.performItemClick(list.getChildAt(0), 0, 0);
		idle();
		ListView rowList = current(page).navigator.scrollListener.getListView();
		// Continue reading restores the first visible position and the pixel offset saved on
		// leaving.
		assertEquals(10, rowList.getFirstVisiblePosition());
		assertEquals(-5, rowList.getChildAt(0).getTop());
	}

	@Test
	public void rowsKeepTheStyleOfTheirPlaceWhenScrolledAndWithoutAnEvenStyle() throws Exception {
		FirstPage page = start();
		// Forty rows make the list scroll. The one read entry gives readContinueList a row later.
		for (int i = 0; i < 40; i++)
			favorite(page, "help", "Row " + i, i);
		read(page, "help", "Help", 0, 1);
		String list = "{\"type\": \"favoriteList\", \"attributs\": {\"style\": \"sortable\", \"itemStyle\": \"sortRow\", \"alterItemStyle\": \"sortRowAlt\"}}";
		PageFragment fragment = new PageFragment("test", page);
		fragment.pageJsonText = "{\"content\": {\"items\": [" + list + "]}}";
		page.showFragment(fragment);
		assertTrue(FirstPageTest.settle());
		ListView rows = first(fragment.getView(), DragSortListView.class);
		// pitch is the distance between the tops of rows, dividers included.
		int pitch = rows.getChildAt(1).getTop() - rows.getChildAt(0).getTop();
		for (int step = 1; step < 4; step++) {
			// Scrolls 1, 2 and 3 pitches, 6 rows in total, so the first visible position is both
			// odd and even at some point.
			rows.scrollListBy(step * pitch);
			idle();
			for (int i = 0; i < rows.getChildCount(); i++)
				assertEquals((rows.getFirstVisiblePosition() + i) % 2 == 0 ? 0xFFFFFFFF : 0xFFE8EAF6,
						SectionListTest.colour(rows.getChildAt(i)));
		}
		// Without an even style every row takes the other one.
		fragment = new PageFragment("test", page);
		// Without itemStyle, even rows of both list types take the alterItemStyle colour too.
		list = list.replace("\"itemStyle\": \"sortRow\", ", "");
		fragment.pageJsonText = "{\"content\": {\"items\": [" + list + ", " + list.replace("favoriteList", "readContinueList") + "]}}";
		page.showFragment(fragment);
		assertTrue(FirstPageTest.settle());
		assertEquals(0xFFE8EAF6, SectionListTest.colour(first(first(fragment.getView(), FavoriteList.class), ListView.class).getChildAt(0)));
		assertEquals(0xFFE8EAF6, SectionListTest.colour(first(first(fragment.getView(), ReadContinueList.class), ListView.class).getChildAt(0)));
	}

	@Test
	public void lastReadOpensThePageReadLastOrSaysNothingWasRead() {
		FirstPage page = start();
		click(page, "Favourites");
		click(page, "Last read");
		// With no history, Last read only shows a toast and leaves the favourites page open.
		assertEquals("Nothing has been read yet.", ShadowToast.getTextOfLatestToast());
		assertEquals("favorites", current(page).pageId);
		read(page, "table", "Table", 120, 2000);
		read(page, "help", "Help", 40, 1000);
		// table, read at 2000, is newer than help, read at 1000, so table opens at its saved
		// scroll of 120.
		click(page, "Last read");
		assertEquals("table", current(page).pageId);
		assertEquals(120, current(page).navigator.lastReadScrollType);
	}
}
