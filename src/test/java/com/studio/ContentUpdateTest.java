/*
 * Checks the delayed content update against a local stub server: a successful download replaces
 * the shipped page text with the server's version, and a failed one shows a message and leaves the
 * old content in place. In both cases the wait dialog must be closed at the end.
 */
package com.studio;

import static com.studio.FirstPageTest.click;
import static com.studio.FirstPageTest.current;
import static com.studio.FirstPageTest.find;
import static com.studio.FirstPageTest.idle;
import static com.studio.FirstPageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.studio.fragment.PageFragment;
import com.studio.media.StyleFiles;
import com.studio.stub.StubServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContentUpdateTest {

	@After
	public void endBackgroundWork() throws Exception {
		assertTrue("background work still runs", FirstPageTest.settle());
	}

	@Before
	public void startServer() throws Exception {
		StubServer.start();
	}

	@Test
	public void aPageFetchesItsUpdateUnpacksItAndShowsTheNewVersion() throws Exception {
		FirstPage page = FirstPageTest.start();
		click(page, "Content update");
		File file = new File(StyleFiles.getCacheDir(page), "update.sto");
		try {
			waitFor(page, "Version 2, from the server.");
			assertNull(find(current(page).getView(), "Version 1, as shipped. A newer one is fetched in a moment."));
			assertEquals("update", current(page).pageId);
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		} finally {
			file.delete();
		}
	}

	@Test
	public void aFailedUpdateSaysTheServerCouldNotBeReached() throws Exception {
		FirstPage page = FirstPageTest.start();
		PageFragment fragment = new PageFragment("missing", page);
		// The JSON has no "delay", so optLong returns 0 and the update is scheduled right away.
		// The link points to a file the stub server does not have.
		fragment.pageJsonText = "{\"update\": {\"link\": \"http://127.0.0.1:8765/missing.zip\"},"
				+ " \"content\": {\"items\": [{\"type\": \"label\", \"attributs\": {\"text\": \"old\"}}]}}";
		page.showFragment(fragment);
		// Polls for the toast up to 200 times, 50 ms apart, which is about 10 seconds, running
		// queued UI work on each pass.
		for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
			idle();
			Thread.sleep(50);
		}
		assertEquals("The server could not be reached.", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("old", ((android.widget.TextView) find(fragment.getView(), "old")).getText().toString());
	}
}
