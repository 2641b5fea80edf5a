/*
 * Robolectric tests, with native drawing, of section lists, list filters, scrolling to search hits
 * and to the last reading place, the icon pager, placed buttons and the drawer menu. openList
 * builds a page whose only item is a sectionList holding the given rows, written with the row and
 * header JSON helpers. first walks the view tree depth-first for the first view of a type, and
 * pixel draws a view into a bitmap so pinned headers can be checked by colour. Each test either
 * opens the asset pages through FirstPageTest's click or shows a PageFragment built from JSON,
 * then idles before reading views.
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
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.studio.components.ListFilter;
import com.studio.components.SearchState;
import com.studio.components.SectionListView;
import com.studio.fragment.PageFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics make view.draw produce real pixels, which pixel needs to read header colours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SectionListTest {

	@After
	public void endBackgroundWork() throws Exception {
		assertTrue("background work still runs", FirstPageTest.settle());
	}

	static <T> T first(View root, Class<T> type) {
		// The root is checked before its children, so this is a pre-order walk and the first match
		// in child order wins.
		if (type.isInstance(root))
			return type.cast(root);
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = first(((ViewGroup) root).getChildAt(i), type);
				if (found != null)
					return found;
			}
		// Gives null when no view of the type is in the tree.
		return null;
	}

	/** Opens a page built from json and returns its section list. */
	static SectionListView openList(FirstPage page, String rows) {
		PageFragment fragment = new PageFragment("test", page);
		fragment.pageJsonText = "{\"content\": {\"items\": [{\"type\": \"sectionList\", \"attributs\": {\"style\": \"sectionList\","
				+ " \"itemStyle\": \"row\", \"sectionStyle\": \"section\"}, \"items\": [" + rows + "]}]}}";
		page.showFragment(fragment);
		idle();
		// Searches the new fragment's own view rather than the page's current fragment.
		return first(fragment.getView(), SectionListView.class);
	}

	static String row(String text) {
		return "{\"type\": \"label\", \"attributs\": {\"style\": \"text\", \"text\": \"" + text + "\"}}";
	}

	/** A header row whose label has the background colour. */
	static String header(String text, String colour) {
		// The label's style is a JSON text nested inside the item as a string, so its quotes are
		// escaped twice in the Java literal.
		return "{\"isSection\": \"true\", \"type\": \"label\", \"attributs\": {\"style\": \"{\\\"backgroungColor\\\": \\\"" + colour
				+ "\\\"}\", \"text\": \"" + text + "\"}}";
	}

	static int pixel(View view, int x, int y) {
		// The bitmap matches the view's size, so the view must already be laid out; a zero width
		// or height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap.getPixel(x, y);
	}

	static int colour(View view) {
		// Reads the first gradient colour of the background's current state drawable, so the
		// result follows the view's present state.
		return ((GradientDrawable) view.getBackground().getCurrent()).getColors()[0];
	}

	@Test
	public void sectionListShowsHeadersAndRowsAndHidesRowsMarkedInvisible() {
		FirstPage page = start();
		click(page, "Sections");
		SectionListView list = first(current(page).getView(), SectionListView.class);
		assertNotNull(find(list, "Fruit"));
		assertNotNull(find(list, "Apple"));
		// Position 0 is the "Fruit" header and cannot be clicked; row 1 can.
		assertFalse(list.getAdapter().isEnabled(0));
		assertTrue(list.getAdapter().isEnabled(1));
		// After scrolling to position 6, Carrot is shown while the row marked invisible is present
		// but not shown.
		list.setSelection(6);
		idle();
		assertTrue(find(list, "Carrot").isShown());
		assertFalse(find(list, "Hidden row").isShown());
	}

	@Test
	public void theHeaderOfScrolledRowsStaysPinnedUntilTheNextHeaderPushesItUp() {
		FirstPage page = start();
		SectionListView list = openList(page, header("One", "#FF0000")
				+ "," + row("a") + "," + row("b") + "," + row("c") + ","
				+ header("Two", "#00FF00")
				+ "," + row("d") + "," + row("e") + "," + row("f") + "," + row("g") + "," + row("h"));
		// The height of the first child, the "One" header, is the height the pinned header takes.
		int header = list.getChildAt(0).getHeight();
		list.setSelection(1);
		idle();
		// At position 1 the first header is pinned, so pixels near the top have its colour with
		// full alpha.
		assertEquals(0xFFFF0000, pixel(list, 100, 2));
		// Puts row c, position 3, half a header above the top, which brings header Two at position
		// 4 up under the pinned one.
		list.setSelectionFromTop(3, -header / 2);
		idle();
		// Header Two's top lies above the pinned header's bottom, so the pinned one is pushed up:
		// its colour shows just above that edge and Two's just below.
		int next = list.getChildAt(4 - list.getFirstVisiblePosition()).getTop();
		assertTrue(next < header);
		assertEquals(0xFFFF0000, pixel(list, 100, next - 2));
		assertEquals(0xFF00FF00, pixel(list, 100, next + 2));
		list.setSelection(6);
		idle();
		// After scrolling to position 6, the second header is the one pinned.
		assertEquals(0xFF00FF00, pixel(list, 100, 2));
	}

	@Test
	public void aLoneSectionHeaderIsLeftOutWhenSectionsAreCounted() {
		FirstPage page = start();
		SectionListView list = openList(page, header("Only", "#FF0000") + "," + row("a"));
		// With only one section, its header is left out and the rows are shown.
		assertNull(find(list, "Only"));
		assertNotNull(find(list, "a"));
	}

	@Test
	public void textFilterKeepsRowsWhoseLabelHasTheQueryInEitherSpelling() {
		FirstPage page = start();
		SectionListView list = openList(page, header("Names", "#FF0000") + "," + row("\u0639\u0644\u06CC") + ","
				+ row("Sara") + ",{\"items\": [" + row("x") + "," + row("Bob") + "]}");
		// The query differs from the first row's label in its last character, yet one row is kept,
		// so both spellings match.
		list.setTextFilter("\u0639\u0644\u064A");
		idle();
		assertEquals(1, list.getAdapter().getCount());
		list.setTextFilter("b");
		assertEquals(1, list.getAdapter().getCount());
		list.setTextFilter("");
		// An empty filter brings back all four entries.
		assertEquals(4, list.getAdapter().getCount());
	}

	@Test
	public void aListFilterNarrowsTheSectionListOrOpensItsNextPage() {
		FirstPage page = start();
		String list = "{\"type\": \"sectionList\", \"attributs\": {\"style\": \"sectionList\"}, \"items\": ["
				+ row("Sara") + "," + row("Bob") + "]}";
		PageFragment fragment = new PageFragment("test", page);
		fragment.pageJsonText = "{\"content\": {\"items\": [{\"type\": \"listFilter\"}, " + list + "]}}";
		page.showFragment(fragment);
		idle();
		// With false, the query narrows the list in place to one row; with true in download mode,
		// the filter opens its nextPageId instead.
		first(fragment.getView(), ListFilter.class).setQuery("Bo", false);
		assertEquals(1, first(fragment.getView(), SectionListView.class).getAdapter().getCount());
		fragment = new PageFragment("test", page);
		fragment.pageJsonText = "{\"content\": {\"items\": [{\"type\": \"listFilter\", \"attributs\": {\"mode\": \"download\","
				+ " \"nextPageId\": \"help\"}}, " + list + "]}}";
		page.showFragment(fragment);
		idle();
		first(fragment.getView(), ListFilter.class).setQuery("Bo", true);
		idle();
		assertEquals("help", current(page).pageId);
	}

	@Test
	public void aSearchHitScrollsTheListToItsRowAndHighlightsItOnce() {
		FirstPage page = start();
		PageFragment fragment = new PageFragment("sections", page);
		SearchState hit = new SearchState(null);
		// A hand-built hit marking characters 0 to 2 of "Almond"; once the page is shown the
		// navigator's hit is cleared, so it is applied only once.
		hit.itemIndex = 11;
		hit.position = -1;
		hit.start = 0;
		hit.end = 2;
		hit.highlightBgColor = 0xFFFFEB3B;
		fragment.navigator.searchHighlight = hit;
		page.showFragment(fragment);
		idle();
		assertNull(fragment.navigator.searchHighlight);
		SectionListView list = first(fragment.getView(), SectionListView.class);
		TextView almond = (TextView) find(list, "Almond");
		assertNotNull(almond);
		BackgroundColorSpan[] spans = ((Spanned) almond.getText()).getSpans(0, 5, BackgroundColorSpan.class);
		assertEquals(0xFFFFEB3B, spans[0].getBackgroundColor());
		assertEquals(2, ((Spanned) almond.getText()).getSpanEnd(spans[0]));
		// A range past the row's label still shows the row.
		fragment = new PageFragment("sections", page);
		// An end of 20 lies past the six letters of "Almond".
		hit.end = 20;
		fragment.navigator.searchHighlight = hit;
		page.showFragment(fragment);
		idle();
		assertNotNull(find(first(fragment.getView(), SectionListView.class), "Almond"));
	}

	@Test
	public void aPageOpenedWhereReadingStoppedScrollsItsListThere() {
		FirstPage page = start();
		PageFragment fragment = new PageFragment("sections", page);
		// A stored reading place makes the list start past its first row while the list view's own
		// scroll stays 0.
		fragment.navigator.lastReadScrollType = 200;
		page.showFragment(fragment);
		idle();
		SectionListView list = first(fragment.getView(), SectionListView.class);
		assertTrue(list.getFirstVisiblePosition() > 0);
		assertEquals(0, list.getScrollY());
		assertTrue(find(list, "Carrot").isShown());
	}

	@Test
	public void pagerIconOpensItsPageAndMarksItsIcon() {
		FirstPage page = start();
		click(page, "Sections");
		ViewPager pager = first(current(page).getView(), ViewPager.class);
		View summer = find(current(page).getView(), "Summer");
		View autumn = find(current(page).getView(), "Autumn");
		// The pager numbers its items beyond its three pages, so the shown page is the current
		// item modulo 3, with Summer at 1 and Autumn at 2.
		assertEquals(1, pager.getCurrentItem() % 3);
		assertEquals(0xFFE65100, colour(summer));
		click(page, "Autumn");
		assertEquals(2, pager.getCurrentItem() % 3);
		assertEquals(0xFFE65100, colour(autumn));
		assertEquals(0xFF78909C, colour(summer));
		assertTrue(find(pager, "Autumn page").isShown());
		for (int i = 0; i < 4; i++) {
			// Four jumps of 2 move 8 items: from Autumn, (2 + 8) % 3 = 1 lands on Summer again,
			// and the pager still holds only three page views.
			pager.setCurrentItem(pager.getCurrentItem() + 2, false);
			idle();
		}
		assertEquals(1, pager.getCurrentItem() % 3);
		assertEquals(3, pager.getChildCount());
		// A pager without pages or without icons shows the rest.
		PageFragment fragment = new PageFragment("test", page);
		// One pager has icons but no pages and the other pages but no icons; both still show their
		// content.
		fragment.pageJsonText = "{\"content\": {\"items\": [{\"type\": \"divPager\", \"attributs\": {}, \"icons\": [" + row("Icon")
				+ "]}, {\"type\": \"divPager\", \"attributs\": {}, \"items\": [" + row("Page") + "]}]}}";
		page.showFragment(fragment);
		idle();
		assertNotNull(find(fragment.getView(), "Icon"));
		assertTrue(find(fragment.getView(), "Page").isShown());
	}

	@Test
	public void placedButtonLiesInItsCornerOverThePageAndOpensItsPage() {
		FirstPage page = start();
		click(page, "Sections");
		View help = find(current(page).getView(), "Help");
		View box = (View) help.getParent();
		// The placed button's box is added to the page's container and aligned to the bottom
		// right.
		assertSame(current(page).getContainer(), box.getParent());
		int[] rules = ((RelativeLayout.LayoutParams) box.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		click(page, "Help");
		assertEquals("help", current(page).pageId);
		// A full-screen one lies over the screen until its page is left.
		PageFragment full = new PageFragment("test", page);
		full.pageJsonText = "{\"content\": {\"items\": [{\"type\": \"placedButton\", \"attributs\": {\"mode\": \"styleFullScreenBtn\"},"
				+ " \"item\": {\"type\": \"button\", \"attributs\": {\"text\": \"Over\", \"nextPageId\": \"help\"}}}]}}";
		page.showFragment(full);
		idle();
		// In full-screen mode the box sits in the activity's root layout; leaving the page removes
		// it from the window.
		assertSame(page.getRootLayout(), find(page.getRootLayout(), "Over").getParent().getParent());
		page.onBackPressed();
		idle();
		assertNull(find(page.getWindow().getDecorView(), "Over"));
	}

	@Test
	public void drawerShowsThePageMenuAndOpensTheChosenPage() {
		FirstPage page = start();
		click(page, "Sections");
		DrawerLayout drawer = (DrawerLayout) page.findViewById(ViewIds.drawer_layout);
		ListView menu = (ListView) page.findViewById(ViewIds.left_drawer);
		// A one-element array lets the anonymous listener record the last drawer state.
		final int[] state = { -1 };
		drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
			@Override
			public void onDrawerStateChanged(int newState) {
				state[0] = newState;
			}
		});
		click(page, "Menu");
		// Tapping Menu starts the drawer's opening animation, seen as the settling state.
		assertEquals(DrawerLayout.STATE_SETTLING, state[0]);
		// Four entries: an image header at 0 with a set positive height, then page rows, of which
		// row 1 opens help.
		assertEquals(4, menu.getAdapter().getCount());
		View header = menu.getAdapter().getView(0, null, menu);
		assertTrue(header instanceof ImageView);
		assertTrue(header.getLayoutParams().height > 0);
		assertNotNull(find(menu, "Help"));
		menu.performItemClick(menu.getChildAt(1), 1, 1);
		idle();
		assertEquals("help", current(page).pageId);
		// Choosing a row closes the drawer.
		assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
		// A page without a drawer takes the rows away and no swipe opens it; back on Sections it opens again.
		assertNull(menu.getAdapter());
		// On the help page the drawer has no rows and is locked shut; going back to Sections
		// refills it and unlocks it.
		assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.LEFT));
		page.onBackPressed();
		idle();
		assertEquals(4, menu.getAdapter().getCount());
		assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.LEFT));
	}
}
