/*
 * Robolectric tests of the RSS news page: loading the feed from the stub server, the item list
 * with its Persian dates and images, the detail view with share and link, offline use of the
 * cached feed and images, errors for missing or non-feed URLs, and image link resolution. openNews
 * and showFeed open the page, and list, row and text read views through the current PageFragment.
 * Loading runs in the background, so loadedImage and waitDialogClosed poll with idle() and 50 ms
 * sleeps for up to 200 rounds. Each test starts the stub server first and afterwards requires
 * settle() to report that background work is done.
 */
package com.studio;

import static com.studio.FirstPageTest.click;
import static com.studio.FirstPageTest.current;
import static com.studio.FirstPageTest.idle;
import static com.studio.FirstPageTest.waitFor;
import static com.studio.FirstPageTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.studio.components.rss.RSSListView;
import com.studio.components.rss.RssItem;
import com.studio.fragment.PageFragment;
import com.studio.stub.StubServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RssTest {

	@After
	public void endBackgroundWork() throws Exception {
		assertTrue("background work still runs", FirstPageTest.settle());
	}

	@Before
	public void startServer() throws Exception {
		StubServer.start();
	}

	/**
	 * Waits for a headline from the stub feed, so the list has its adapter before callers read
	 * rows.
	 */
	static FirstPage openNews() throws InterruptedException {
		FirstPage page = FirstPageTest.start();
		click(page, "News");
		assertEquals("rss", current(page).pageId);
		waitFor(page, "Library hours change");
		return page;
	}

	static ListView list(FirstPage page) {
		return (ListView) current(page).getView().findViewById(ViewIds.rss_list);
	}

	static View row(FirstPage page, int position) {
		ListView list = list(page);
		// getChildAt counts only the views on screen, so the adapter position is shifted by the
		// first visible position; a row scrolled off screen gives null.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** Waits until the row's image has come and its copy is in the disk cache. */
	static ImageView loadedImage(FirstPage page, int position) throws InterruptedException {
		// A file in this cache folder whose name ends with "-" and the position marks that row's
		// image as stored, e.g. "-1" for position 1.
		File folder = new File(page.getCacheDir(), "studio_rss_com.studio");
		for (int i = 0; i < 200; i++) {
			idle();
			ImageView image = (ImageView) row(page, position).findViewById(ViewIds.rssImage);
			String[] files = folder.list();
			// Both conditions must hold in the same round: a drawable set on the row and a
			// matching cache file. A folder that does not exist yet makes list() return null,
			// which just means another round.
			for (int f = 0; image.getDrawable() != null && files != null && f < files.length; f++)
				if (files[f].endsWith("-" + position))
					return image;
			Thread.sleep(50);
		}
		// After 200 rounds, roughly 10 seconds of sleeping, the test fails and names the position.
		throw new AssertionError("no image at " + position);
	}

	static void setOnline(FirstPage page, boolean online) {
		ConnectivityManager manager = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network means no connection for the app's connectivity check; online means
		// a connected Wi-Fi network.
		shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Waits until the wait dialog has been shown and closed again. */
	static void waitDialogClosed() throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			idle();
			Dialog dialog = ShadowDialog.getLatestDialog();
			// Returns only after a dialog has appeared and is no longer showing; while none has
			// been shown yet, it keeps polling.
			if (dialog != null && !dialog.isShowing())
				return;
			Thread.sleep(50);
		}
		throw new AssertionError("the wait dialog stayed");
	}

	@Test
	public void theListShowsTheFeedFromTheServerWithPersianDatesAndImages() throws Exception {
		FirstPage page = openNews();
		// The stub feed has three items. Row 0's date is only checked to be non-empty, while rows
		// 1 and 2 have fixed dates and times, with hours not zero-padded ("7:00").
		assertEquals(3, list(page).getCount());
		assertEquals("Rain expected in Tehran", text(row(page, 0), ViewIds.rssTitle));
		assertFalse(text(row(page, 0), ViewIds.rssDate).isEmpty());
		assertEquals("1403/03/15", text(row(page, 1), ViewIds.rssDate));
		assertEquals("18:05", text(row(page, 1), ViewIds.rsstime));
		assertEquals("1403/03/16", text(row(page, 2), ViewIds.rssDate));
		assertEquals("7:00", text(row(page, 2), ViewIds.rsstime));
		// A width of 40 shows the bitmap came from the stub server's image, not a placeholder.
		assertEquals(40, ((BitmapDrawable) loadedImage(page, 0).getDrawable()).getBitmap().getWidth());
		// a path on the feed's own host
		assertEquals(40, ((BitmapDrawable) loadedImage(page, 1).getDrawable()).getBitmap().getWidth());
		waitDialogClosed();
	}

	@Test
	public void anItemOpensItsDetailWhichSharesItAndOpensItsLink() throws Exception {
		FirstPage page = openNews();
		// Waits for row 1's image first, so the detail can show it from the cache.
		loadedImage(page, 1);
		// Opens the second item, position 1.
		list(page).performItemClick(row(page, 1), 1, 1);
		idle();
		PageFragment detail = current(page);
		assertEquals("rss", detail.pageId);
		// The detail replaces the list inside the same "rss" page, so the list id is no longer
		// found.
		assertNull(detail.getView().findViewById(ViewIds.rss_list));
		View root = detail.getView();
		assertEquals("Book fair opens", text(root, ViewIds.rssTitle));
		// the detail fills the page's width
		assertEquals(detail.getContentLayout().getWidth(), ((View) root.findViewById(ViewIds.rssTitle).getParent()).getWidth());
		assertEquals("1403/03/15", text(root, ViewIds.rssDate));
		assertEquals("The fair runs for ten days.", text(root, ViewIds.rssContent).trim());
		assertNotNull(((ImageView) root.findViewById(ViewIds.rssImage)).getDrawable());
		root.findViewById(ViewIds.rssShareImage).performClick();
		Intent share = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		String text = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		// The shared text is the title, a newline, the content, a newline and then the item's
		// link.
		assertTrue(text, text.startsWith("Book fair opens\n") && text.endsWith("ten days.\nhttp://127.0.0.1:8765/rss/news/2.html"));
		root.findViewById(ViewIds.rssNewsLink).performClick();
		Intent link = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://127.0.0.1:8765/rss/news/2.html", link.getDataString());
		page.onBackPressed();
		// Back returns from the detail to the list, recognised by the first headline.
		FirstPageTest.waitFor(page, "Rain expected in Tehran");
	}

	@Test
	public void offlineTheLastFeedAndItsImagesComeFromTheCacheElseAnError() throws Exception {
		FirstPage page = FirstPageTest.start();
		// Offline with nothing cached yet, the page gives a toast and no adapter.
		setOnline(page, false);
		click(page, "News");
		waitForToast("The server could not be reached.");
		assertNull(list(page).getAdapter());
		page.onBackPressed();
		idle();
		setOnline(page, true);
		click(page, "News");
		waitFor(page, "Library hours change");
		// One online visit stores the feed and row 0's image on disk, which the next offline visit
		// uses.
		loadedImage(page, 0);
		page.onBackPressed();
		idle();
		setOnline(page, false);
		click(page, "News");
		// Offline, the list is rebuilt from the cached feed and row 0's image from its disk copy.
		waitFor(page, "Book fair opens");
		ImageView image = (ImageView) row(page, 0).findViewById(ViewIds.rssImage);
		assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void aMissingOrBrokenFeedClosesTheWaitAndShowsNoList() throws Exception {
		FirstPage page = FirstPageTest.start();
		showFeed(page, "http://127.0.0.1:8765/rss/missing.xml");
		waitForToast("The server could not be reached.");
		waitDialogClosed();
		assertNull(list(page).getAdapter());
		// Clears recorded toasts and dialogs so the next checks see only those of the following
		// feed.
		ShadowToast.reset();
		ShadowDialog.reset();
		// a web page where the feed should be
		showFeed(page, "http://127.0.0.1:8765/rss/news/1.html");
		waitDialogClosed();
		assertNull(list(page).getAdapter());
		// An HTML page reached online is no feed: there is no list, and unlike a missing URL it
		// gives no toast.
		assertNull(ShadowToast.getLatestToast());
		// offline, the copy of that page kept as the feed does not parse either
		setOnline(page, false);
		ShadowDialog.reset();
		showFeed(page, "http://127.0.0.1:8765/rss/news/1.html");
		// Offline, the stored copy of that page fails to parse and this time the toast appears.
		waitForToast("The server could not be reached.");
		waitDialogClosed();
	}

	@Test
	public void anImageLinkKeepsTheSecureSchemeOfItsOwnOrOfTheFeed() {
		// _RSSURL is static, so the feed URL set here is what relative image paths of later items
		// are resolved against.
		RSSListView._RSSURL = "https://news.example.com/feed/rss";
		RssItem item = new RssItem();
		item.setDescription("<img src=\"https://example.org/a.png\"> Sun");
		assertEquals("https://example.org/a.png", item.getImageLink());
		item.setDescription("<img src=\"/pics/b.jpg\"> Rain");
		// A path starting with "/" is joined to the feed's scheme and host, so the https scheme is
		// kept.
		assertEquals("https://news.example.com/pics/b.jpg", item.getImageLink());
	}

	/**
	 * Builds a page whose only item is an rss component with list and item styles and the given
	 * url, so a test can point the feed at any URL.
	 */
	static void showFeed(FirstPage page, String url) {
		PageFragment fragment = new PageFragment("feed", page);
		fragment.pageJsonText = "{\"content\": {\"items\": [{\"type\": \"rss\", \"attributs\": {\"style\": \"rssList\","
				+ " \"itemStyle\": \"rssItem\", \"url\": \"" + url + "\"}}]}}";
		page.showFragment(fragment);
		idle();
	}
}
