/*
 * Robolectric tests of the search page: text found on asset and downloaded pages, the index for
 * downloads, limiting search to pages linked from a start page, the tabs that choose section pages
 * or other text, refusal of short queries, cancel, and opening a hit with its text marked. save
 * writes page JSON as ".sto" files into the styles cache folder and records them for deletion
 * after each test. openSearch builds a search page from given attributes, and search types a
 * query, taps a button or tab, then polls while the wait dialog shows. hit reads the SearchState
 * kept as the tag of a row the adapter builds.
 */
package com.studio;

import static com.studio.FirstPageTest.click;
import static com.studio.FirstPageTest.current;
import static com.studio.FirstPageTest.find;
import static com.studio.FirstPageTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Rect;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.base.utils.number.IntParser;
import com.studio.components.SearchState;
import com.studio.data.SearchTable;
import com.studio.fragment.PageFragment;
import com.studio.media.StyleFiles;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/**
	 * Files written by save, deleted after each test so later tests cannot find their text.
	 */
	private final Vector<File> files = new Vector<File>();

	@After
	public void deleteFiles() throws Exception {
		// Checked before deleting, so no background scan is still reading the files.
		assertTrue("background work still runs", FirstPageTest.settle());
		for (File file : files)
			file.delete();
	}

	/** Saves a page in the files folder, as a download would. */
	private File save(FirstPage page, String pageId, String content) throws IOException {
		// Named after the page id with ".sto" in StyleFiles' cache folder, so the search treats it
		// as a page with that id.
		File file = new File(StyleFiles.getCacheDir(page), pageId + ".sto");
		FileWriter out = new FileWriter(file);
		out.write(content);
		out.close();
		files.add(file);
		return file;
	}

	private static String label(String text) {
		// The text goes into the JSON unescaped, so callers pass text without quotes or
		// backslashes.
		return "{\"type\": \"label\", \"attributs\": {\"text\": \"" + text + "\"}}";
	}

	/**
	 * Wraps comma-separated items into the content of a page, the shape every page JSON here uses.
	 */
	private static String page(String items) {
		return "{\"content\": {\"items\": [" + items + "]}}";
	}

	/** Opens a search page built from the given search attributs. */
	private static void openSearch(FirstPage page, String attributs) {
		PageFragment fragment = new PageFragment("search", page);
		fragment.pageJsonText = page("{\"type\": \"search\", \"attributs\": {" + attributs + "}}");
		page.showFragment(fragment);
		idle();
	}

	/** Types the query, taps the view and waits until the search has ended. */
	private static ListView search(FirstPage page, String query, int tapId) throws InterruptedException {
		View root = current(page).getView();
		((EditText) root.findViewById(ViewIds.etSearch)).setText(query);
		root.findViewById(tapId).performClick();
		// The latest dialog is taken right after the tap; when the query was refused and no dialog
		// appeared, the loop below ends at once.
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Up to 200 rounds of 50 ms while the dialog shows, then one more idle so the list's
		// adapter is set before it is returned.
		for (int i = 0; i < 200 && dialog != null && dialog.isShowing(); i++) {
			idle();
			Thread.sleep(50);
		}
		idle();
		return (ListView) root.findViewById(ViewIds.lvSearch);
	}

	private static SearchState hit(ListView list, int position) {
		// Builds a fresh row view for the position and reads its tag, so a hit can be read even
		// when its row is off screen.
		return (SearchState) list.getAdapter().getView(position, null, list).getTag();
	}

	@Test
	public void searchFindsTextOnThePagesAndOpensTheHitMarked() throws Exception {
		FirstPage page = FirstPageTest.start();
		click(page, "Search");
		assertEquals("search", current(page).pageId);
		// The rbAll tab searches all text; the only hit comes from the help asset page.
		ListView list = search(page, "back returns", ViewIds.rbAll);
		assertEquals(1, list.getAdapter().getCount());
		// The row's label is cut to a window around the hit that starts with "...", and the
		// matched words carry a foreground colour span.
		TextView row = (TextView) FirstPageTest.waitFor(page, "...SON files in the assets. Back returns to the page before.");
		Spanned shown = (Spanned) row.getText();
		ForegroundColorSpan colour = shown.getSpans(0, shown.length(), ForegroundColorSpan.class)[0];
		assertEquals("Back returns", shown.subSequence(shown.getSpanStart(colour), shown.getSpanEnd(colour)).toString());
		View item = (View) row.getParent();
		// Opening the hit goes to the help page, where the matched words get a background span in
		// the highlight colour and the label takes focus.
		list.performItemClick(item, list.getPositionForView(item), 0);
		idle();
		assertEquals("help", current(page).pageId);
		TextView label = (TextView) find(current(page).getView(),
				"Pages are built from the JSON files in the assets. Back returns to the page before.");
		Spanned text = (Spanned) label.getText();
		BackgroundColorSpan mark = text.getSpans(0, text.length(), BackgroundColorSpan.class)[0];
		assertEquals("Back returns", text.subSequence(text.getSpanStart(mark), text.getSpanEnd(mark)).toString());
		assertEquals(0xFFFFF59D, mark.getBackgroundColor());
		assertTrue(label.isFocused());
	}

	@Test
	public void downloadedTextsAreFoundThroughTheIndex() throws Exception {
		FirstPage page = FirstPageTest.start();
		// The ids "t06lib_2" and "t06lib_20" share a prefix, so deleting the first checks that
		// deletion matches the whole id.
		File chapter = save(page, "t06lib_2", page(label("A chapter about zebras.")));
		Vector downloads = new Vector();
		downloads.add(chapter.getPath());
		downloads.add(save(page, "t06lib_20", page(label("Another book."))).getPath());
		// Adds both files to the SearchTable index as downloads; the finally block removes their
		// rows even if an assertion fails.
		SearchTable.getInstance(page).importDownloads(downloads, page, 0);
		try {
			openSearch(page, "\"highlightBgColor\": \"#FFF59D\"");
			// The plain search button finds no hit for the downloaded text, while the content tab
			// does.
			assertEquals(0, search(page, "zebras", ViewIds.btnSearch).getAdapter().getCount());
			ListView list = search(page, "zebras", ViewIds.rbContent);
			assertEquals(1, list.getAdapter().getCount());
			assertEquals("t06lib_2", hit(list, 0).pageId);
			list.performItemClick(list.getChildAt(0), 0, 0);
			idle();
			assertEquals("t06lib_2", current(page).pageId);
			TextView label = (TextView) find(current(page).getView(), "A chapter about zebras.");
			// The opened page marks the hit with a single background span inside the label's 23
			// characters.
			assertEquals(1, ((Spanned) label.getText()).getSpans(0, 23, BackgroundColorSpan.class).length);
			// deleting one leaves the other, whose id only begins the same
			SearchTable.getInstance(page).deleteSearch("t06lib_2");
			// Index rows are keyed "download:" followed by the page id.
			assertTrue(SearchTable.getInstance(page).query("SearchId='download:t06lib_2'").isEmpty());
			assertEquals(1, SearchTable.getInstance(page).query("SearchId='download:t06lib_20'").size());
		} finally {
			SearchTable.getInstance(page).deleteSearch("t06lib_2");
			SearchTable.getInstance(page).deleteSearch("t06lib_20");
		}
	}

	@Test
	public void aStartPageLimitsTheSearchToThePagesItLinksTo() throws Exception {
		FirstPage page = FirstPageTest.start();
		String link = "{\"type\": \"button\", \"attributs\": {\"text\": \"next\", \"nextPageId\": \"t06b\"}}";
		// t06a and t06b link to each other and t06c is linked from neither, so a search starting
		// at t06a follows the links, skips t06c and visits the loop only once, giving three hits.
		save(page, "t06a", page(label("walrus here") + "," + link));
		save(page, "t06b", page(label("a walrus, another walrus") + "," + link.replace("t06b", "t06a")));
		save(page, "t06c", page(label("walrus not linked")));
		openSearch(page, "\"startSearchFrom\": \"t06a\", \"showButton\": \"false\"");
		// showButton "false" hides the tab group.
		assertEquals(View.GONE, current(page).getView().findViewById(ViewIds.rgSelect).getVisibility());
		ListView list = search(page, "walrus", ViewIds.btnSearch);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("t06a", hit(list, 0).pageId);
		assertEquals("t06b", hit(list, 1).pageId);
		assertEquals("t06b", hit(list, 2).pageId);
		// The second "walrus" in "a walrus, another walrus" spans characters 18 up to 24, the end
		// excluded.
		assertEquals(18, hit(list, 2).start);
		assertEquals(24, hit(list, 2).end);
	}

	@Test
	public void tabsChooseSectionPagesOrTheOthersAndShortQueriesAreRefused() throws Exception {
		FirstPage page = FirstPageTest.start();
		save(page, "t06sec", page("{\"type\": \"list\", \"items\": [" + label("Intro") + ","
				+ "{\"type\": \"label\", \"attributs\": {\"isSection\": \"true\", \"text\": \"Otters swim\"}}]}"));
		save(page, "t06text", page(label("Some words come first, then otters, and many more words after that.")));
		click(page, "Search");
		// " o " is trimmed to the single letter "o", refused with a toast before any adapter is
		// set, and the box then shows the trimmed text.
		ListView list = search(page, " o ", ViewIds.btnSearch);
		assertEquals("Type at least two letters to search.", ShadowToast.getTextOfLatestToast());
		assertNull(list.getAdapter());
		assertEquals("o", ((EditText) current(page).getView().findViewById(ViewIds.etSearch)).getText().toString());

		list = search(page, "otters", ViewIds.btnSearch);
		// The search button finds only section labels: the list page's second item at item index 1
		// and position 1; the plain text page gives no hit.
		assertEquals(1, list.getAdapter().getCount());
		SearchState section = hit(list, 0);
		assertEquals("t06sec", section.pageId);
		assertEquals(1, section.itemIndex);
		assertEquals(1, section.position);
		assertEquals("Otters swim", section.label);

		list = search(page, "otters", ViewIds.rbContent);
		assertEquals(1, list.getAdapter().getCount());
		// The content tab finds the other page, its label cut to a window around the match with
		// "..." on both ends.
		assertEquals("...e words come first, then otters, and many more words aft...", hit(list, 0).label);
		assertFalse(current(page).getView().findViewById(ViewIds.rbTitle).isSelected());

		// After an empty query and a new layout pass, the list shows no rows.
		search(page, "", ViewIds.btnSearch);
		list.requestLayout();
		idle();
		assertEquals(0, list.getCount());
	}

	@Test
	public void aCancelEndsTheSearchAHitNamesItsPageAndTheBoxTakesItsStyle() throws Exception {
		FirstPage page = FirstPageTest.start();
		click(page, "Search");
		View root = current(page).getView();
		((EditText) root.findViewById(ViewIds.etSearch)).setText("walrus");
		Dialog dialog;
		// The search waits for the list of page files while the user cancels it.
		synchronized (page.getAssets()) {
			root.findViewById(ViewIds.btnSearch).performClick();
			dialog = ShadowDialog.getLatestDialog();
			// The cancel happens while the search is still blocked on the asset lock, so it has to
			// stop before scanning any file.
			dialog.cancel();
			idle();
		}
		assertTrue(FirstPageTest.settle());
		// no page file was scanned after the cancel
		assertEquals(0, ((ProgressBar) dialog.findViewById(ViewIds.progressBar1)).getProgress());
		// The page links to one not (yet) in the app.
		save(page, "t33history", page(label("a walrus") + ", {\"type\": \"button\", \"attributs\": {\"nextPageId\": \"t33gone\"}}"));
		openSearch(page, "\"startSearchFrom\": \"t33history\", \"textBoxStyle\": \"searchButton\"");
		// The "searchButton" box style makes the search box 44 dp high.
		assertEquals(IntParser.dpToPx(44, page), current(page).getView().findViewById(ViewIds.etSearch).getLayoutParams().height);
		// The link to the missing page "t33gone" does not stop the scan; the one hit is on the
		// start page.
		ListView list = search(page, "walrus", ViewIds.rbContent);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("t33history", hit(list, 0).pageId);
	}

	@Test
	public void aHitInATableCellOrASectionListRowOpensMarkedThere() throws Exception {
		FirstPage page = FirstPageTest.start();
		click(page, "Search");
		// The first hit for "into jam" lies in a table cell of the "table" page; opening it marks
		// that cell and scrolls it into view while other cells stay plain text.
		ListView list = search(page, "into jam", ViewIds.rbAll);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		idle();
		assertEquals("table", current(page).pageId);
		TextView cell = (TextView) find(current(page).getView(), "Hard when raw, cooked into jam.");
		assertEquals(1, ((Spanned) cell.getText()).getSpans(0, 1, BackgroundColorSpan.class).length);
		assertTrue(cell.getGlobalVisibleRect(new Rect()));
		assertFalse(((TextView) find(current(page).getView(), "Quince")).getText() instanceof Spanned);

		page.onBackPressed();
		idle();
		// Back on the search page, "Carrot" through the search button finds a row of a section
		// list on "sections", marked over its six letters.
		list = search(page, "Carrot", ViewIds.btnSearch);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		idle();
		assertEquals("sections", current(page).pageId);
		TextView row = (TextView) find(current(page).getView(), "Carrot");
		assertEquals(1, ((Spanned) row.getText()).getSpans(0, 6, BackgroundColorSpan.class).length);
	}
}
