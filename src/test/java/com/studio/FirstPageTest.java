/*
 * Holds the harness the other Robolectric tests use, along with tests of the home page. start
 * builds and sets up the activity, and idle runs the main looper's queue. The waitFor methods and
 * settle alternate idling with 50 ms sleeps, up to 200 rounds, because downloads and loads run on
 * other threads. settle decides when that work is over by scanning the stacks of every thread for
 * app packages. find and click locate views by their exact text anywhere in the window.
 */
package com.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.studio.fragment.PageFragment;
import com.studio.media.StyleCache;
import com.studio.media.StyleFiles;
import com.studio.media.TextStyle;

import java.io.File;
import java.io.FileWriter;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FirstPageTest {

	@After
	public void endBackgroundWork() throws Exception {
		// Fails the test if some thread still runs app code after about 10 s.
		assertTrue("background work still runs", FirstPageTest.settle());
	}

	/** Starts the app as the launcher does. */
	static FirstPage start() {
		// setup() takes the activity through create, start, resume and visible, and the idle then
		// runs the work it posted.
		FirstPage page = Robolectric.buildActivity(FirstPage.class).setup().get();
		idle();
		return page;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the page shows the text, for at most 10 s of background work. */
	static View waitFor(FirstPage page, String text) throws InterruptedException {
		// 200 rounds of 50 ms sleep give about 10 s, plus the time spent idling.
		for (int i = 0; i < 200; i++) {
			idle();
			View view = find(page.getWindow().getDecorView(), text);
			if (view != null)
				return view;
			Thread.sleep(50);
		}
		throw new AssertionError("never shown: " + text);
	}

	/** Idles the main looper until the latest toast shows the text, for at most 10 s. */
	static void waitForToast(String text) throws InterruptedException {
		for (int i = 0; i < 200 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
			idle();
			Thread.sleep(50);
		}
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	/** Idles the main looper until the page shown is pageId, for at most 10 s. */
	static void waitForPage(FirstPage page, String pageId) throws InterruptedException {
		// current(page) must return a fragment on each round; pageId is compared with the expected
		// id's equals, so a null pageId simply keeps waiting.
		for (int i = 0; i < 200 && !pageId.equals(current(page).pageId); i++) {
			idle();
			Thread.sleep(50);
		}
		assertEquals(pageId, current(page).pageId);
	}

	/**
	 * Idles the main looper until no other thread runs the app's code (a download, a scan, a
	 * search), for at most 10 s; false when some still runs then.
	 */
	static boolean settle() throws InterruptedException {
		// busy is sampled before and after idling, and true is returned only when both samples are
		// quiet. Work that idling starts on another thread is caught by the second check.
		for (int i = 0; i < 200; i++) {
			boolean busy = busy();
			idle();
			if (!busy && !busy())
				return true;
			Thread.sleep(50);
		}
		return false;
	}

	private static boolean busy() {
		// The current thread is skipped. Because && binds tighter than ||, a frame in com.base.
		// always counts as busy, while com.studio.stub. is excluded only among com.studio. frames,
		// so a stub server thread does not count.
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet())
			if (thread.getKey() != Thread.currentThread())
				for (StackTraceElement frame : thread.getValue())
					if (frame.getClassName().startsWith("com.base.") || frame.getClassName().startsWith("com.studio.")
							&& !frame.getClassName().startsWith("com.studio.stub."))
						return true;
		return false;
	}

	static PageFragment current(FirstPage page) {
		// The fragment in the rlMainFirst container; the cast throws if that holds some other kind
		// of fragment.
		return (PageFragment) page.getSupportFragmentManager().findFragmentById(ViewIds.rlMainFirst);
	}

	/** The view showing exactly this text, or null. */
	static View find(View root, String text) {
		// Matches the whole text exactly. Buttons are TextViews, so they match too, and the search
		// is pre-order, so the first match in child order wins.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
			return root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = find(((ViewGroup) root).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	static View click(FirstPage page, String text) {
		View view = find(page.getWindow().getDecorView(), text);
		// Fails with the text named rather than with a NullPointerException.
		assertNotNull("no view shows " + text, view);
		view.performClick();
		idle();
		return view;
	}

	@Test
	public void startShowsFirstPageAndButtonOpensPageThenBackReturnsAndOnlyThenWarnsAndCloses() {
		FirstPage page = start();
		assertEquals("home", current(page).pageId);
		assertNotNull(find(page.getWindow().getDecorView(), "Studio"));
		click(page, "Help");
		assertEquals("help", current(page).pageId);
		assertNotNull(find(current(page).getView(), "Help"));
		// Opening a page and coming back shows no toast; only back on the home page does.
		assertNull(ShadowToast.getLatestToast());
		page.onBackPressed();
		idle();
		assertEquals("home", current(page).pageId);
		page.onBackPressed();
		idle();
		// The first back on home warns without finishing, and the second one finishes.
		assertFalse(page.isFinishing());
		assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
		page.onBackPressed();
		assertTrue(page.isFinishing());
	}

	@Test
	public void reloadBuildsThePageAgainFromItsJsonAndAMissingPageOpensEmpty() {
		FirstPage page = start();
		// Replaces the JSON of the page shown, and the Reload button built from it rebuilds the
		// page from that text, which drops the Help button.
		current(page).pageJsonText = "{\"content\": {\"items\": [{\"type\": \"label\", \"attributs\": {\"text\": \"changed\"}},"
				+ "{\"type\": \"button\", \"attributs\": {\"text\": \"Nowhere\", \"nextPageId\": \"nowhere\"}},"
				+ "{\"type\": \"button\", \"attributs\": {\"text\": \"Reload\", \"action\": \"reload\"}},"
				+ "{\"type\": \"list\", \"attributs\": {\"style\": \"narration\", \"itemStyles\": [\"cellTitle\"]}, \"items\": [[\"7 \"]]}]}}";
		click(page, "Reload");
		assertNotNull(find(current(page).getView(), "changed"));
		// a list row of a digit and a space shows
		assertNotNull(find(current(page).getView(), "7 "));
		assertNull(find(current(page).getView(), "Help"));
		// There is no file for "nowhere", so that page opens without content; its Back button
		// returns home.
		click(page, "Nowhere");
		assertEquals("nowhere", current(page).pageId);
		assertNull(find(current(page).getView(), "changed"));
		click(page, "Back");
		assertEquals("home", current(page).pageId);
	}

	@Test
	public void stylesScaleWithDensityAndInlineStylesAreParsed() {
		FirstPage page = start();
		StyleCache cache = StyleCache.getInstance(page);
		float density = page.getResources().getDisplayMetrics().density;
		// Both expected sizes grow linearly with the display density, by a factor of 2 times
		// density.
		assertEquals(8 * 2 * density, cache.getStyle("text").textSize, 0.01);
		assertEquals(15 * 2 * density, cache.getStyle("{\"textColor\": \"#336699\"}").textSize, 0.01);
		assertEquals(0xff336699, cache.getStyle("{\"textColor\": \"#336699\"}").textColor);
		assertNull(cache.getStyle("no such style"));
		// A colour that does not parse falls back to 0x00cccccc, whose alpha is zero.
		assertEquals(0x00cccccc, TextStyle.parseColor("not a colour"));
		assertEquals(1f, cache.getStyle("{\"name\": \"x\"}").lineSpacing, 0);
		// a background image with no height keeps its own height
		BitmapDrawable scaled = (BitmapDrawable) cache.getStyle("{\"backgroungImage\": \"share.png\"}").getScaledBackgroundDrawable(page);
		assertEquals(StyleFiles.loadBitmap("share.png", page).getHeight(), scaled.getBitmap().getHeight());
	}

	@Test
	public void aDownloadedFileOverridesTheBundledOne() throws Exception {
		FirstPage page = start();
		assertTrue(StyleFiles.readStyleFile("help.sto", page).contains("Help"));
		// A file of the same name in the cache folder wins over the bundled one. finally deletes
		// it even when an assert fails.
		File file = new File(StyleFiles.getCacheDir(page), "help.sto");
		FileWriter out = new FileWriter(file);
		out.write("{\"content\": {\"items\": [{\"type\": \"label\", \"attributs\": {\"text\": \"updated\"}}]}}");
		out.close();
		try {
			click(page, "Help");
			assertNotNull(find(current(page).getView(), "updated"));
		} finally {
			file.delete();
		}
	}
}
