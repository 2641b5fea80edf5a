/*
 * Robolectric tests of the library pages: the code dialog, the catalogue grid of downloadable
 * sections, payment for priced sections and books, online search, deletion, and malformed page
 * entries. Each test starts the stub server. After each test, background work must have settled
 * and the downloaded .sto files are deleted from the shared cache folder. openLibrary can store
 * the library code in preferences first, and openCatalogue goes on from there to the
 * "updateBookslibrary" page. cell, holdCell and tapRow turn a shown text into the grid cell or
 * tappable ancestor the tests act on.
 */
package com.studio;

import static com.studio.FirstPageTest.waitForToast;
import static com.studio.FirstPageTest.waitForPage;
import static com.studio.FirstPageTest.click;
import static com.studio.FirstPageTest.current;
import static com.studio.FirstPageTest.find;
import static com.studio.FirstPageTest.idle;
import static com.studio.FirstPageTest.waitFor;
import static com.studio.SectionListTest.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.base.utils.storage.PrefStore;
import com.studio.data.SearchRecord;
import com.studio.data.SearchTable;
import com.studio.components.SectionListView;
import com.studio.fragment.PageFragment;
import com.studio.media.StyleFiles;
import com.studio.purchase.PurchaseManager;
import com.studio.stub.StubServer;

import java.io.File;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

	@Before
	public void startServer() throws Exception {
		StubServer.start();
	}

	/** Downloaded pages stay in the files folder, which all tests share. */
	@After
	public void deleteDownloads() throws Exception {
		// The check runs before the deletion so that no download is still writing the files being
		// removed.
		assertTrue("background work still runs", FirstPageTest.settle());
		// File.delete returns false for a file a test never downloaded; the result is ignored, so
		// each name can be tried after every test.
		for (String name : new String[] { "0up1122", "stories", "poems", "fox", "owl", "rain" })
			new File(StyleFiles.getCacheDir(RuntimeEnvironment.getApplication()), name + ".sto").delete();
	}

	/** Opens the library, its code entered before when entered. */
	static FirstPage openLibrary(boolean entered) {
		FirstPage page = FirstPageTest.start();
		// The code is stored before the click so the library page finds it and skips the code
		// dialog.
		if (entered)
			new PrefStore(page).put("other_params", "libcode");
		click(page, "Library");
		return page;
	}

	/** The library's page of sections to download. */
	static FirstPage openCatalogue() {
		FirstPage page = openLibrary(true);
		click(page, "Get more books");
		assertEquals("updateBookslibrary", current(page).pageId);
		return page;
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** The grid's cell showing the text. */
	static View cell(GridView grid, String text) {
		// Climbs until the parent is the grid itself, giving the cell view the adapter produced.
		// It throws NullPointerException when no view in the grid shows the text.
		View view = find(grid, text);
		while (view.getParent() != grid)
			view = (View) view.getParent();
		return view;
	}

	static void holdCell(FirstPage page, String text) {
		GridView grid = first(current(page).getView(), GridView.class);
		View cell = cell(grid, text);
		// The long-click listener is called directly with the cell's Integer tag as the position,
		// so the tag must hold the cell's adapter position.
		grid.getOnItemLongClickListener().onItemLongClick(grid, cell, (Integer) cell.getTag(), 0);
		idle();
	}

	/** The rows of the page's library list. */
	static JSONArray listed(FirstPage page) {
		// items is the JSON array of rows the list was built from, section headers included, so
		// its length counts every row.
		return first(current(page).getView(), SectionListView.class).items;
	}

	/** Taps the row showing the text, as a touch on its text does. */
	static void tapRow(FirstPage page, String text) {
		View view = find(current(page).getView(), text);
		// Unlike LessonsTest.row, there is no null stop here: a text with no tappable ancestor
		// ends in an exception, not a null.
		while (!view.hasOnClickListeners())
			view = (View) view.getParent();
		view.performClick();
		idle();
	}

	static void search(FirstPage page, String text) {
		// Passing true as the second argument submits the query, so the view's submit listener
		// runs, not only its text-change listener.
		first(current(page).getView(), SearchView.class).setQuery(text, true);
		idle();
	}

	@Test
	public void theLibraryAsksForItsCodeAndRefusesAWrongOne() throws Exception {
		// Without a stored code the library shows the code dialog and hides "Get more books".
		// Cancel goes back to home, and a wrong code keeps the dialog open with a toast.
		FirstPage page = openLibrary(false);
		assertEquals("Enter your organization's library code.",
				((TextView) dialog().findViewById(ViewIds.lblConfirmHeader)).getText().toString());
		assertNull(find(current(page).getView(), "Get more books"));
		dialog().findViewById(ViewIds.btnConfirmCancel).performClick();
		idle();
		assertEquals("home", current(page).pageId);

		click(page, "Library");
		EditText code = first(dialog().getWindow().getDecorView(), EditText.class);
		code.setText("1234");
		dialog().findViewById(ViewIds.btnConfirmOk).performClick();
		waitForToast("That value is not right.");
		assertTrue(dialog().isShowing());
		assertNull(find(current(page).getView(), "Get more books"));
	}

	@Test
	public void theBooksOpenOnceTheCodeWasEntered() {
		// With the code stored, a book opens, and going back shows the catalogue link again.
		FirstPage page = openLibrary(true);
		click(page, "How the app works");
		assertEquals("help", current(page).pageId);
		page.onBackPressed();
		idle();
		assertNotNull(find(current(page).getView(), "Get more books"));
	}

	@Test
	public void holdingASectionDownloadsItsBooksIntoTheLibrary() throws Exception {
		// Holding a section asks first, then downloads. The library list ends with six rows,
		// including the section's heading and its books.
		FirstPage page = openCatalogue();
		holdCell(page, "Stories");
		assertEquals("Download this section to read it offline?", ((TextView) dialog().findViewById(ViewIds.message)).getText().toString());
		dialog().findViewById(ViewIds.button_accept).performClick();
		waitForPage(page, "library");
		assertEquals(6, listed(page).length());
		assertTrue(listed(page).toString().contains("The owl"));
		assertNotNull(find(current(page).getView(), "Stories"));
		click(page, "The fox");
		assertEquals("fox", current(page).pageId);
		assertNotNull(find(current(page).getView(), "A fox finds a way across the river."));
		// the downloaded texts are indexed for the search, under the library's keys
		SearchRecord fox = (SearchRecord) SearchTable.getInstance(page).query("SearchId='download:fox'").get(0);
		assertTrue(fox.title.contains("A fox finds a way across the river."));
		assertEquals("T0", fox.fieldKey);
	}

	@Test
	public void aPricedSectionDownloadsOnlyOncePaid() throws Exception {
		FirstPage page = openCatalogue();
		// A priced section opens the payment dialog instead of downloading. The old price is shown
		// struck through next to the current one.
		holdCell(page, "Poems");
		dialog().findViewById(ViewIds.button_accept).performClick();
		idle();
		android.app.Dialog payDialog = ShadowDialog.getLatestDialog();
		assertEquals("12,000 rials", ((TextView) payDialog.findViewById(ViewIds.lblPrice)).getText().toString());
		TextView discount = (TextView) payDialog.findViewById(ViewIds.lblPriceDiscount);
		assertEquals("15,000 rials", discount.getText().toString());
		assertTrue((discount.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		payDialog.findViewById(ViewIds.btnOk).performClick();
		// Without a billing service the payment fails with a toast, the dialog stays open and the
		// page does not change.
		waitForToast("The market's billing service is not available");
		assertTrue(payDialog.isShowing());
		assertEquals("updateBookslibrary", current(page).pageId);

		// Once marked as purchased, OK closes the dialog and the download goes ahead, listing
		// "Rain" and returning to the library page.
		PurchaseManager.setPurchased("poems");
		payDialog.findViewById(ViewIds.btnOk).performClick();
		assertFalse(payDialog.isShowing());
		waitFor(page, "Rain");
		waitForPage(page, "library");
	}

	@Test
	public void tappingASectionListsItsBooksAndAFreeOneDownloads() throws Exception {
		FirstPage page = openCatalogue();
		GridView grid = first(current(page).getView(), GridView.class);
		View stories = cell(grid, "Stories");
		// A plain tap on a section opens its book list, with the catalogue page id passed in the
		// pageID parameter.
		grid.performItemClick(stories, (Integer) stories.getTag(), 0);
		waitFor(page, "The owl");
		assertEquals("stories", current(page).pageId);
		assertEquals("updateBookslibrary", current(page).params.get("pageID"));

		// Tapping a free book downloads it. Its row then gets the asserted grey background and
		// loses its click listener, so it cannot be downloaded twice.
		tapRow(page, "The fox");
		ListView list = first(current(page).getView(), ListView.class);
		// The download runs in the background, so this polls up to 200 times, with idle and a 50
		// ms sleep, until the row's background is set.
		for (int i = 0; i < 200 && list.getChildAt(1).getBackground() == null; i++) {
			idle();
			Thread.sleep(50);
		}
		assertEquals(0xffcacaca, ((ColorDrawable) list.getChildAt(1).getBackground()).getColor());
		assertFalse(list.getChildAt(1).hasOnClickListeners());

		// A priced book shows its price instead of downloading; after cancelling, only the free
		// book is in the library.
		tapRow(page, "The owl");
		assertEquals("9,000 rials", ((TextView) ShadowDialog.getLatestDialog().findViewById(ViewIds.lblPrice)).getText()
				.toString());
		ShadowDialog.getLatestDialog().findViewById(ViewIds.btnPayCancel).performClick();
		page.onBackPressed();
		page.onBackPressed();
		idle();
		assertEquals("library", current(page).pageId);
		assertNotNull(find(current(page).getView(), "The fox"));
		assertNull(find(current(page).getView(), "The owl"));
	}

	@Test
	public void searchOpensTheSearchPageWhichFindsBooksOnline() throws Exception {
		FirstPage page = openLibrary(true);
		// Searching from the library opens the search page, passing the query and the library page
		// id in pageID. The second search, made on that page, fetches the matching books online.
		search(page, "owl");
		assertEquals("librarySearch", current(page).pageId);
		assertEquals("library", current(page).params.get("pageID"));
		assertEquals("owl", first(current(page).getView(), SearchView.class).getQuery().toString());
		search(page, "owl");
		waitFor(page, "The owl");
		assertNull(find(current(page).getView(), "The fox"));
		tapRow(page, "The owl");
		assertEquals("9,000 rials", ((TextView) ShadowDialog.getLatestDialog().findViewById(ViewIds.lblPrice)).getText()
				.toString());
	}

	@Test
	public void theGridFiltersByTextAndOpensALocalItemInItsPlace() {
		FirstPage page = openCatalogue();
		// Filtering by "Poe" leaves one cell, and an empty query brings back all three.
		search(page, "Poe");
		GridView grid = first(current(page).getView(), GridView.class);
		assertEquals(1, grid.getAdapter().getCount());
		search(page, "");
		assertEquals(3, grid.getAdapter().getCount());
		View about = cell(grid, "About");
		// A cell for a page that is already local opens it directly, and going back lands on the
		// library page, not the catalogue.
		grid.performItemClick(about, (Integer) about.getTag(), 0);
		idle();
		assertEquals("help", current(page).pageId);
		page.onBackPressed();
		idle();
		assertEquals("library", current(page).pageId);
	}

	@Test
	public void holdingABookRemovesItAfterAsking() {
		FirstPage page = openLibrary(true);
		// A long press on a book asks before deleting. Only accepting removes its row, while the
		// catalogue link stays.
		find(current(page).getView(), "How the app works").performLongClick();
		idle();
		assertEquals("Delete this entry?", ((TextView) dialog().findViewById(ViewIds.message)).getText().toString());
		assertEquals("library", current(page).pageId);
		dialog().findViewById(ViewIds.button_accept).performClick();
		idle();
		assertNull(find(current(page).getView(), "How the app works"));
		assertNotNull(find(current(page).getView(), "Get more books"));
	}

	@Test
	public void aSectionTheServerLacksIsReportedAndNothingOpens() throws Exception {
		FirstPage page = FirstPageTest.start();
		PageFragment fragment = new PageFragment("updateBooksmissing", page);
		// An inline grid with one cell whose download link points to a file the stub server does
		// not serve.
		fragment.pageJsonText = "{\"content\": {\"items\": [{\"type\": \"gridLibrary\", \"attributs\": {\"style\": \"grid\","
				+ " \"itemStyle\": \"gridCell\", \"itemStyleAlter\": \"gridCellAlt\"}, \"items\": [{\"attributs\": {\"text\": \"Gone\","
				+ " \"src\": \"http://127.0.0.1:8765/library/about.png\", \"nextPageId\": \"gone\","
				+ " \"updateLinkOnline\": \"http://127.0.0.1:8765/library/gone.sto\"}}]}]}}";
		page.showFragment(fragment);
		idle();
		holdCell(page, "Gone");
		dialog().findViewById(ViewIds.button_accept).performClick();
		waitForToast("The server could not be reached.");
		// Clears the recorded toasts so the next wait concerns the tap only, not the earlier hold.
		ShadowToast.reset();
		GridView grid = first(current(page).getView(), GridView.class);
		// Position 0 is passed directly because the grid has only this one cell.
		grid.performItemClick(cell(grid, "Gone"), 0, 0);
		waitForToast("The server could not be reached.");
		assertEquals("updateBooksmissing", current(page).pageId);
	}

	@Test
	public void aBookBeforeTheFirstSectionStaysAndAGridEntryNotAnObjectIsSkipped() {
		FirstPage page = openLibrary(true);
		// Showing the same shelf twice must give the same three rows each time. These are the row
		// before the first section, the section header and the row under it.
		for (int i = 0; i < 2; i++) {
			PageFragment shelf = new PageFragment("shelf", page);
			shelf.pageJsonText = "{\"content\": {\"items\": [{\"type\": \"libraryList\", \"attributs\": {\"style\": \"bookList\","
					+ " \"itemStyle\": \"bookRow\", \"itemStyleAlter\": \"bookRowAlt\", \"sectionStyle\": \"section\"}, \"items\": ["
					+ "{\"type\": \"label\", \"attributs\": {\"text\": \"Loose\", \"key\": \"loose\", \"nextPageId\": \"help\"}},"
					+ "{\"isSection\": \"true\", \"type\": \"label\", \"attributs\": {\"text\": \"Corner\", \"key\": \"corner\"}},"
					+ "{\"type\": \"label\", \"attributs\": {\"text\": \"Kept\", \"key\": \"kept\", \"nextPageId\": \"help\"}}]}]}}";
			page.showFragment(shelf);
			idle();
			assertEquals(3, listed(page).length());
		}
		PageFragment grid = new PageFragment("updateBooksodd", page);
		// The grid's items mix a bare string with an object; the string is skipped and the
		// object's cell is still shown.
		grid.pageJsonText = "{\"content\": {\"items\": [{\"type\": \"gridLibrary\", \"attributs\": {\"style\": \"grid\","
				+ " \"itemStyle\": \"gridCell\", \"itemStyleAlter\": \"gridCellAlt\"}, \"items\": [\"odd\", {\"attributs\": {\"text\": \"Even\"}}]}]}}";
		page.showFragment(grid);
		idle();
		assertNotNull(find(current(page).getView(), "Even"));
	}
}
