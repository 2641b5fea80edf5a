package com.studio;

import static com.studio.FirstPageTest.click;
import static com.studio.FirstPageTest.current;
import static com.studio.FirstPageTest.find;
import static com.studio.FirstPageTest.idle;
import static com.studio.FirstPageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.VideoView;

import com.studio.components.Activity_VideoView;
import com.studio.components.FullScreenImageView;
import com.studio.fragment.FullScreenImageSliderOnline;
import com.studio.fragment.PageFragment;
import com.studio.media.StyleFiles;
import com.studio.stub.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	@After
	public void endBackgroundWork() throws Exception {
		// Fails the test if some thread still runs app code after about 10 s.
		assertTrue("background work still runs", FirstPageTest.settle());
	}

	/**
	 * The slide-show intent's image list must hold URLs under this folder of the stub server.
	 */
	static final String IMAGES = "http://127.0.0.1:8765/gallery/img/";

	@Before
	public void startServer() throws Exception {
		StubServer.start();
	}

	/** Taps the row (the nearest ancestor that listens for taps) that shows the text. */
	static void tapRow(FirstPage page, String text) throws InterruptedException {
		View view = waitFor(page, text);
		// Climbs from the text to the nearest ancestor with a click listener; it relies on one
		// existing on the way up.
		while (!view.hasOnClickListeners())
			view = (View) view.getParent();
		view.performClick();
		idle();
	}

	static Intent started(FirstPage page) {
		// Each call takes the next recorded intent off the list, so the same intent is not seen
		// twice.
		Intent intent = shadowOf(page).getNextStartedActivity();
		assertNotNull(intent);
		return intent;
	}

	/** Idles until the image view shows a picture, for at most 10 s. */
	static void waitForImage(ImageView image) throws InterruptedException {
		// The picture arrives from the stub server, so this polls up to 200 × 50 ms.
		for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
			idle();
			Thread.sleep(50);
		}
		assertNotNull(image.getDrawable());
	}

	@Test
	public void anAlbumListOpensAnAlbumWhosePhotosShareAndStartTheSlideShow() throws Exception {
		FirstPage page = FirstPageTest.start();
		click(page, "Gallery");
		waitFor(page, "Mountains");
		assertNotNull(find(current(page).getView(), "1402/01/01"));
		tapRow(page, "Sea");
		waitFor(page, "Harbour");
		assertNotNull(find(current(page).getView(), "Sea"));

		View row = waitFor(page, "Waves");
		// Climbs from the title to the first ancestor that contains a share button, which is the
		// whole row.
		while (row.findViewById(ViewIds.btnShare) == null)
			row = (View) row.getParent();
		// Shares only once the picture has loaded, since the file asserted below must not be
		// empty.
		waitForImage((ImageView) row.findViewById(ViewIds.lblImage));
		row.findViewById(ViewIds.btnShare).performClick();
		// The started activity wraps the share intent, which sits in EXTRA_INTENT.
		Intent share = (Intent) started(page).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/jpeg", share.getType());
		File saved = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals("default_g.jpg", saved.getName());
		assertTrue(saved.length() > 0);

		tapRow(page, "Waves");
		Intent show = started(page);
		assertEquals(FullScreenImageSliderOnline.class.getName(), show.getComponent().getClassName());
		// The language extra is empty here and "en" in the English test below.
		assertEquals("", show.getStringExtra("language"));
		ArrayList<String> images = new ArrayList<String>();
		images.add(IMAGES + "p1.png");
		images.add(IMAGES + "p2.png");
		assertEquals(images, show.getSerializableExtra("images"));
	}

	@Test
	public void theSlideShowTurnsByItselfAndATapShowsControlsToPauseAndChangeTheTransition() throws Exception {
		Intent intent = new Intent();
		ArrayList<String> images = new ArrayList<String>();
		images.add(IMAGES + "p1.png");
		images.add(IMAGES + "p2.png");
		intent.putExtra("images", images);
		// Builds the slide show directly from an intent, without going through an album.
		FullScreenImageSliderOnline show = Robolectric.buildActivity(FullScreenImageSliderOnline.class, intent).setup().get();
		View slider = show.findViewById(ViewIds.slider);
		ViewPager pager = (ViewPager) ((ViewGroup) slider).getChildAt(0);
		assertNotNull(find(slider, "1 / 2"));
		// Runs 4 s of looper time, which turns the show by itself from page 0 to page 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
		assertEquals(1, pager.getCurrentItem());
		assertNotNull(find(slider, "2 / 2"));

		View button = show.findViewById(ViewIds.btnPlay);
		assertEquals(View.INVISIBLE, button.getVisibility());
		((ViewGroup) pager.getChildAt(0)).getChildAt(0).performClick();
		assertEquals(View.VISIBLE, button.getVisibility());
		// Pressing play marks the slider's tag "x". During the next 8 s of looper time the pager
		// stays on page 1, and pressing again clears the tag.
		button.performClick();
		assertEquals("x", slider.getTag());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8000));
		assertEquals(1, pager.getCurrentItem());
		button.performClick();
		assertNull(slider.getTag());

		View transitions = show.findViewById(ViewIds.svAnimationType);
		// Choosing Fade hides the list of transitions. The controls then hide after real time
		// passes, so the loop sleeps for up to 120 × 50 ms.
		find(transitions, "Fade").performClick();
		assertEquals(View.INVISIBLE, transitions.getVisibility());
		for (int i = 0; i < 120 && button.getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(50);
			idle();
		}
		assertEquals(View.INVISIBLE, button.getVisibility());
	}

	@Test
	public void theAlbumPagerPagesThroughItsPictures() throws Exception {
		FirstPage page = FirstPageTest.start();
		click(page, "Gallery");
		ViewPager pager = null;
		ViewGroup content = current(page).getContentLayout();
		// If the content holds more than one ViewPager, the last one is kept.
		for (int i = 0; i < content.getChildCount(); i++)
			if (content.getChildAt(i) instanceof ViewPager)
				pager = (ViewPager) content.getChildAt(i);
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		idle();
		// After moving to item 2, the pager's last child must already show a picture.
		assertNotNull(((ImageView) pager.getChildAt(pager.getChildCount() - 1)).getDrawable());
		// a picture on the page opens full screen
		for (int i = 0; i < content.getChildCount(); i++)
			if (content.getChildAt(i) instanceof ImageView)
				content.getChildAt(i).performClick();
		Intent full = shadowOf(page).getNextStartedActivity();
		assertEquals(FullScreenImageView.class.getName(), full.getComponent().getClassName());
		assertEquals("assets://album1.png", full.getStringExtra("fileName"));
		// downloaded into the files folder, that picture opens full screen
		File file = new File(StyleFiles.getCacheDir(page) + "album1.png");
		Files.copy(page.getAssets().open("album1.png"), file.toPath());
		current(page).reload();
		for (int i = 0; i < content.getChildCount(); i++)
			if (content.getChildAt(i) instanceof ImageView)
				content.getChildAt(i).performClick();
		assertEquals("file://" + file.getPath(), shadowOf(page).getNextStartedActivity().getStringExtra("fileName"));
		file.delete();
	}

	@Test
	public void aVideoIsDownloadedOnceThenPlayedFromTheDevice() throws Exception {
		FirstPage page = FirstPageTest.start();
		click(page, "Gallery");
		click(page, "Videos");
		tapRow(page, "Harbour");
		waitFor(page, "The harbour at dawn");
		Button download = lastButton(current(page).getContentLayout());
		File video = new File(StyleFiles.getCacheDir(page), "v1.mp4");
		// Deleting the file first makes the first click download it.
		video.delete();
		download.performClick();
		Intent play = null;
		// The download runs on another thread, so this polls up to 200 × 50 ms for the player to
		// start.
		for (int i = 0; i < 200 && play == null; i++) {
			idle();
			play = shadowOf(page).getNextStartedActivity();
			Thread.sleep(50);
		}
		assertEquals(Activity_VideoView.class.getName(), play.getComponent().getClassName());
		assertEquals("file://" + video.getPath(), play.getStringExtra("link"));
		// The file on disk has exactly the length the stub served.
		assertEquals(36, video.length());
		Activity_VideoView player = Robolectric.buildActivity(Activity_VideoView.class, play).setup().get();
		assertEquals(play.getStringExtra("link"), shadowOf((VideoView) player.findViewById(ViewIds.VideoView)).getVideoURIString());
		// With the file already present, the second click starts the player at once, with no
		// waiting.
		download.performClick();
		assertEquals("file://" + video.getPath(), started(page).getStringExtra("link"));

		page.onBackPressed();
		idle();
		tapRow(page, "Interview");
		waitFor(page, "An interview, to watch online only");
		// A video for online viewing only has Share as its last button, so no download button
		// follows it.
		assertEquals(find(current(page).getView(), "Share"), lastButton(current(page).getContentLayout()));
	}

	@Test
	public void aFailedVideoDownloadSaysTheServerCouldNotBeReached() throws Exception {
		FirstPage page = FirstPageTest.start();
		Hashtable<String, JSONObject> params = new Hashtable<String, JSONObject>();
		// params maps "key" to the video entry; its v URL points at gone.mp4 on the stub server,
		// which this test expects to fail.
		params.put("key", new JSONObject("{\"f\": \"gone\", \"e\": \"Gone\", \"v\": \"http://127.0.0.1:8765/gallery/gone.mp4\"}"));
		current(page).openPage(new JSONObject("{\"type\": \"galleryVideoListDetails\", \"attributs\": {\"style\": \"galleryTitle\","
				+ " \"playstyle\": \"galleryDate\"}}"), params);
		idle();
		lastButton(current(page).getContentLayout()).performClick();
		for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
			idle();
			Thread.sleep(50);
		}
		assertEquals("The server could not be reached.", ShadowToast.getTextOfLatestToast());
		// After the failure no player is started.
		assertNull(shadowOf(page).getNextStartedActivity());
	}

	@Test
	public void aListWithOneAlbumOpensItAndAFailedListFallsBackToTheLastOneFetched() throws Exception {
		FirstPage page = FirstPageTest.start();
		PageFragment list = new PageFragment("gallery", page);
		// updateLink serves a list with a single album, which, as the name of this test says,
		// opens straight away and so shows its photo "Summit".
		list.pageJsonText = "{\"content\": {\"items\": [{\"type\": \"galleryList\", \"attributs\": {\"style\": \"galleryTitle\","
				+ " \"playstyle\": \"galleryDate\", \"updateLink\": \"http://127.0.0.1:8765/gallery/one.json\","
				+ " \"link\": \"http://127.0.0.1:8765/gallery/albums/\"}}]}}";
		page.showFragment(list);
		waitFor(page, "Summit");
		page.onBackPressed();
		idle();
		assertEquals("home", current(page).pageId);

		// The fetched list is saved to this file on another thread; this polls for up to 5 s.
		File cache = new File(page.getFilesDir(), "galleryListgallery.sto");
		for (int i = 0; i < 100 && !cache.exists(); i++)
			Thread.sleep(50);
		PageFragment offline = new PageFragment("gallery", page);
		// gone.json fails, so the page falls back to the saved list and opens the same album
		// again.
		offline.pageJsonText = list.pageJsonText.replace("one.json", "gone.json");
		page.showFragment(offline);
		waitFor(page, "Summit");
	}

	@Test
	public void inEnglishDatesAreGregorianAndTheSlideShowIsToldSo() throws Exception {
		FirstPage page = FirstPageTest.start();
		// Set before the gallery opens, so every page built after this takes it up.
		page.language = 2;
		click(page, "Gallery");
		waitFor(page, "2023/03/21");
		waitFor(page, "2023/09/22");
		tapRow(page, "Mountains");
		waitFor(page, "2023/09/22");
		tapRow(page, "Summit");
		assertEquals("en", started(page).getStringExtra("language"));
	}

	/** The last button under view, or null. */
	static Button lastButton(View view) {
		// Walks in pre-order and replaces last on every find, so the deepest, latest button in
		// child order wins over the view itself.
		Button last = view instanceof Button ? (Button) view : null;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				Button found = lastButton(((ViewGroup) view).getChildAt(i));
				if (found != null)
					last = found;
			}
		return last;
	}
}
